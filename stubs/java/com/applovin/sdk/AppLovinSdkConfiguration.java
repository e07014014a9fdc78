// Stand-in for the AppLovin SDK's configuration after initialisation: it carries nothing callers read.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
