// Stand-in for the Google Mobile Ads SDK's load error: an error with the response, if one came.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, ResponseInfo responseInfo) {
        super(code, message);
        this.responseInfo = responseInfo;
    }

    /** The response, or null when the request got none. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public String toString() {
        return "{ Code: " + getCode() + ", Message: " + getMessage() + ", Response: " + responseInfo + " }";
    }
}
