/*
 * Logging out only clears XxBaseInfo.gSessionObj, so XXSDK.getUser returns null afterwards and
 * report requests send an empty uname.
 */
package com.zennolio.gamesdk;

import android.app.Activity;

import com.zennolio.gamesdk.net.status.XxBaseInfo;

public class XxAPI {
    private static final XxAPI instance = new XxAPI();

    public static XxAPI getInstance() {
        return instance;
    }

    /**
     * 退出登录：结束当前账号的会话
     */
    public void logout(Activity activity) {
        XxBaseInfo.gSessionObj = null;
    }
}
