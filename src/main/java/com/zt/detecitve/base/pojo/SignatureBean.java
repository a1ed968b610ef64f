/*
 * Holds two strings, requestSignature and signature, with no behaviour.
 */
package com.zt.detecitve.base.pojo;

public class SignatureBean extends BaseBean {
    public String requestSignature;
    public String signature;
}
