/*
 * Carries only a token string, with no checks and no behaviour.
 */
package com.zt.detecitve.base.pojo;

public class TokenBean extends BaseBean {
    public String token;

}
