/*
 * Carries an app type and an app version as strings through plain getters and setters with no
 * checks; both are null until they are set.
 */
package com.priribex.hait.online.mvp.model.entity.version;

public class CheckVersionParam {
    private String AppType;
    private String AppVer;

    public String getAppType() {
        return AppType;
    }

    public void setAppType(String appType) {
        AppType = appType;
    }

    public String getAppVer() {
        return AppVer;
    }

    public void setAppVer(String appVer) {
        AppVer = appVer;
    }
}
