/*
 * Gson fills ret and msg; a missing ret stays 0, which Callback treats as failure.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 服务器返回的基本数据：ret为1表示成功
 */
public class BaseData {
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
