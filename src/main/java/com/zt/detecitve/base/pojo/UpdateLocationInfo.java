/*
 * Pairs a list of FirstFollowLocation entries with an int status, both public fields with no
 * checks.
 */
package com.zt.detecitve.base.pojo;

import java.util.List;

public class UpdateLocationInfo extends BaseBean {
    public List<FirstFollowLocation> list;
    public int status;
}
