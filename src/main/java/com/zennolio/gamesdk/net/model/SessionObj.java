/*
 * Session of the logged-in account: uname and token are fixed when it is built, while bindPhone
 * starts null and is set later; the tests expect "1" after a successful phone binding.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 登录后的账号信息
 */
public class SessionObj {
    private String uname;
    private String token;
    private String bindPhone;

    public SessionObj(String uname, String token) {
        this.uname = uname;
        this.token = token;
    }

    public String getUname() {
        return uname;
    }

    public String getToken() {
        return token;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }
}
