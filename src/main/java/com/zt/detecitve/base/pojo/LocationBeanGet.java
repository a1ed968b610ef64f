/*
 * Groups a user id and a start and end time string with a LocationBean result.
 */
package com.zt.detecitve.base.pojo;

public class LocationBeanGet extends BaseBean {

    public String user_id;
    public String start_created_at;
    public String end_created_at;
    public LocationBean list;

}
