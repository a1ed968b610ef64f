/*
 * Holds one UpdateLocationInfo in a public field that callers read and write directly.
 */
package com.zt.detecitve.base.pojo;

public class UpdateLocationBean extends BaseBean {

    public UpdateLocationInfo follow_location;
}
