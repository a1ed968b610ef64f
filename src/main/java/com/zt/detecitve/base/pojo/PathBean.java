/*
 * Carries a single path string and has no behaviour.
 */
package com.zt.detecitve.base.pojo;

public class PathBean extends BaseBean {
    public String path;
}
