// Stand-in for AppLovin MAX's error: a code and a message.
package com.applovin.mediation;

public final class MaxError {
    /**
     * The AppLovin SDK keeps these codes in MaxErrorCode, not here.
     */
    public static final int UNSPECIFIED = -1;
    public static final int NO_NETWORK = -1009;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError(code=" + code + ", message=" + message + ")";
    }
}
