/*
 * Immutable result of a WeChat authorization: the constructors set all four fields and the getters
 * only read them.
 */
package com.zt.detecitve.base.pojo;

/**
 * WeChat authorization result posted on EventBus; errorCode 0 means granted.
 */
public class WXUserInfo {
    private int errorCode;
    private String code;
    private String state;
    private String errormsg;

    public WXUserInfo(int errorCode, String code, String state, String errormsg) {
        this.errorCode = errorCode;
        this.code = code;
        this.state = state;
        this.errormsg = errormsg;
    }

    /**
     * For failures: code and state stay null, so only errorCode and errormsg carry anything.
     */
    public WXUserInfo(int errorCode, String errormsg) {
        this(errorCode, null, null, errormsg);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
