/*
 * Two no-argument notifications, swiAccount and timeOutLogin, for the implementer to handle.
 */
package com.zennolio.gamesdk.dialog.callback;

public interface SwiAccountCallBack {
    void swiAccount();

    void timeOutLogin();
}
