package com.zt.detecitve.base.net;

/**
 * Envelope of every reply: code 1 is success, -97/-98/-99 mean the session is gone.
 */
public class ResponseInfo<T> {
    public int code;
    public String msg;
    public T data;
}
