package com.yr.wifiyx.base;

/**
 * The backend's answer envelope: a status code, its message and the payload.
 */
public class BaseResponse<T> {
    /**
     * This class checks nothing; each caller reads the code.
     */
    public int code;
    public String message;
    public T data;
}
