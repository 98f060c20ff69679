/*
 * One no-argument notification method; implementers get no result data with it.
 */
package com.zennolio.gamesdk.dialog.callback;

public interface ChangePsdCallBack {
    void changePsdSucceed();
}
