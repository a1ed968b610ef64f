/*
 * Describes one followed location: an id, an owner uid, lng and lat held as strings, an int range
 * and an address name. toString prints all six fields.
 */
package com.zt.detecitve.base.pojo;

public class FirstFollowLocation extends BaseBean {
    public String id;
    public String uid;
    public String lng;
    public String lat;
    public int range;
    public String address_name;

    @Override
    public String toString() {
        return "FirstFollowLocation{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", range=" + range +
                ", address_name='" + address_name + '\'' +
                '}';
    }
}
