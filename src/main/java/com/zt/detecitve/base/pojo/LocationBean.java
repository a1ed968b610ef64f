/*
 * Holds one batch of LocationInfo points with total_hits and next_token.
 */
package com.zt.detecitve.base.pojo;

import java.util.List;

public class LocationBean extends BaseBean {
    public int total_hits;
    public String next_token;
    public List<LocationInfo> msg;
}
