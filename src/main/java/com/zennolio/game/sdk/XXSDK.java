/*
 * Single shared entry point: init stores the game's Activity in XxBaseInfo.gContext and keeps its
 * Application, and getUser reads the current session from XxBaseInfo.
 */
package com.zennolio.game.sdk;

import android.app.Activity;
import android.app.Application;

import com.zennolio.gamesdk.net.model.SessionObj;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * SDK入口，游戏启动时调用一次init
 */
public class XXSDK {
    private static final XXSDK instance = new XXSDK();
    private Application application;

    public static XXSDK getInstance() {
        return instance;
    }

    /**
     * Must run before any SDK view loads, since XxUtils.addRInfo(type, name) resolves ids through
     * gContext.
     */
    public void init(Activity activity) {
        XxBaseInfo.gContext = activity;
        application = activity.getApplication();
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 当前登录的账号，未登录时为null
     */
    public SessionObj getUser() {
        return XxBaseInfo.gSessionObj;
    }
}
