package com.garrilix.common.bean;

/**
 * A released version (newVersion): its code and name, the APK link and MD5, and whether the update
 * is forced (is_force 1).
 */
public class UpdateInfoBean {
    private int version;
    private String versionname;
    private String link;
    private String apkMd5;
    private String content;
    private int is_force;

    public int getVersion() {
        return version;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getLink() {
        return link;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public String getContent() {
        return content;
    }

    public int getIs_force() {
        return is_force;
    }
}
