/*
 * Stand-in for Bugly's BuglyStrategy, the settings of the crash-report service: keeps them.
 */
package com.tencent.bugly;

public class BuglyStrategy {

    private String appChannel;
    private String appVersion;

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
