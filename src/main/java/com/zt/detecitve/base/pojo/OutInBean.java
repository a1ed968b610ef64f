/*
 * Ties a location id to follower and adder uids, with a title, content and creation time.
 */
package com.zt.detecitve.base.pojo;

public class OutInBean extends BaseBean {

    public int id;
    public int location_id;
    public int follower_uid;
    public int add_uid;
    public String title;
    public String content;
    public String create_time;

}
