/*
 * Holds the values of one login request in private fields that are set only by its two
 * constructors. The fields have no getters or setters, so a value cannot be changed after
 * construction.
 */
package com.priribex.hait.online.mvp.model.entity.login;

public class LoginParams {
    private String Mobile;
    private String Password;
    private String AppVersion;
    private String Version;
    private String tk;
    private String AppType;
    private String Model;//机器型号
    private String imei;
    private String imsi;
    private String mac;
    private String longitude;
    private String latitude;
    private String registration_id;

    /**
     * Fills every field except registration_id, which keeps its default of null.
     */
    public LoginParams(String mobile, String password, String appVersion, String version, String tk, String appType, String model, String imei, String imsi, String mac, String longitude, String latitude) {
        Mobile = mobile;
        Password = password;
        AppVersion = appVersion;
        Version = version;
        this.tk = tk;
        AppType = appType;
        Model = model;
        this.imei = imei;
        this.imsi = imsi;
        this.mac = mac;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Does the same as the first constructor and also stores registration_id. Each argument is
     * stored as given, with no check for null or empty values.
     */
    public LoginParams(String mobile, String password, String appVersion, String version, String tk, String appType, String model, String imei, String imsi, String mac, String longitude, String latitude, String registration_id) {
        Mobile = mobile;
        Password = password;
        AppVersion = appVersion;
        Version = version;
        this.tk = tk;
        AppType = appType;
        Model = model;
        this.imei = imei;
        this.imsi = imsi;
        this.mac = mac;
        this.longitude = longitude;
        this.latitude = latitude;
        this.registration_id = registration_id;
    }
}
