/*
 * Carries one app version record as public fields. toString prints all five fields and quotes the
 * three text ones.
 */
package com.zt.detecitve.base.pojo;

public class AppVersionBean extends BaseBean {
    public int is_forced;
    public String app_version;
    public int version_code;
    public String note;
    public String url;

    @Override
    public String toString() {
        return "AppVersionBean{" +
                "is_forced=" + is_forced +
                ", app_version='" + app_version + '\'' +
                ", version_code=" + version_code +
                ", note='" + note + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
