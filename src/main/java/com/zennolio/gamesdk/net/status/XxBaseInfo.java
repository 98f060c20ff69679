package com.zennolio.gamesdk.net.status;

import android.content.Context;

import com.zennolio.gamesdk.net.model.SessionObj;

/**
 * SDK的全局设置和状态
 */
public class XxBaseInfo {
    /** 游戏的Activity，由XXSDK.init设置 */
    public static Context gContext;
    /** 界面风格："1"、"2"、"3"或默认("") */
    public static String gXinxinLogo = "";
    /** 当前登录的账号，退出登录后为null */
    public static SessionObj gSessionObj;
    /** 账号服务器的地址，由游戏设置 */
    public static String gBaseUrl;
}
