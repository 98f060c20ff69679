/*
 * Forwards phone-binding results to the one listener the game registers; each call passes its code
 * and message straight through, and with no listener set the result is dropped.
 */
package com.zennolio.game.sdk.connect;

/**
 * 把SDK的结果回调给游戏
 */
public class XxConnectSDK {
    private static final XxConnectSDK instance = new XxConnectSDK();
    /**
     * Only one listener is held, so a later setBindPhoneListener replaces the earlier one.
     */
    private XxBindPhoneListener mBindPhoneListener;

    public static XxConnectSDK getInstance() {
        return instance;
    }

    public void setBindPhoneListener(XxBindPhoneListener listener) {
        this.mBindPhoneListener = listener;
    }

    public void setBindPhoneSucc(int code, String msg) {
        if (mBindPhoneListener != null) {
            mBindPhoneListener.bindPhoneSucc(code, msg);
        }
    }

    public void setBindPhoneFail(int code, String msg) {
        if (mBindPhoneListener != null) {
            mBindPhoneListener.bindPhoneFail(code, msg);
        }
    }

    public interface XxBindPhoneListener {
        void bindPhoneSucc(int code, String msg);

        void bindPhoneFail(int code, String msg);
    }
}
