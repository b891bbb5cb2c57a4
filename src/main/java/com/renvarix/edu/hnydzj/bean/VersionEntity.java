/*
 * Holds version update details: a mobile version string, a description, separate Android and iOS
 * download URLs, and two text flags. Every field is a String with plain accessors.
 */
package com.renvarix.edu.hnydzj.bean;

public class VersionEntity {
    /**
     * Flags such as ishidereport and forcedversion are text, not booleans, so callers must compare
     * their string values and handle null.
     */
    private String ishidereport;
    private String androidDownloadUrl;
    /**
     * Kept as text, so ordering versions requires parsing, because plain string comparison ranks
     * 1.10 before 1.9.
     */
    private String mobileVersion;
    private String versiondescription;
    private String iosDownloadUrl;
    private String forcedversion;

    public String getIshidereport() {
        return ishidereport;
    }

    public void setIshidereport(String ishidereport) {
        this.ishidereport = ishidereport;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public String getMobileVersion() {
        return mobileVersion;
    }

    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    public String getVersiondescription() {
        return versiondescription;
    }

    public void setVersiondescription(String versiondescription) {
        this.versiondescription = versiondescription;
    }

    public String getIosDownloadUrl() {
        return iosDownloadUrl;
    }

    public void setIosDownloadUrl(String iosDownloadUrl) {
        this.iosDownloadUrl = iosDownloadUrl;
    }

    public String getForcedversion() {
        return forcedversion;
    }

    public void setForcedversion(String forcedversion) {
        this.forcedversion = forcedversion;
    }
}
