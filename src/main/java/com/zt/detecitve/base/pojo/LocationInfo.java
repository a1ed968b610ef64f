/*
 * Holds one recorded location point. Every field is a String, including coordinates, speed,
 * bearing and times.
 */
package com.zt.detecitve.base.pojo;

public class LocationInfo extends BaseBean {
    public String geo;
    public String auto_id;
    public String speed;
    public String lng;
    public String lat;
    public String created_at;
    public String loctime;
    public String bearing;
    public String user_id;
}
