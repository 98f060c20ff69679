/*
 * Drives the phone-binding dialog with the test registered as both the XxConnectSDK listener and
 * an EventBus subscriber. It covers the code button's countdown, a successful binding, an empty
 * phone number, a refused code and an unreachable server.
 */
package com.zennolio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.gamesdk.dialog.BindingPhoneDialog;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.mobile.eventbus.BindPhoneEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class BindingPhoneDialogTest extends DialogTestBase implements XxConnectSDK.XxBindPhoneListener {
    /**
     * Records the last listener call as text, so one string assertion checks both the branch and
     * its arguments.
     */
    private String gameHeard;
    private BindPhoneEvent event;
    private BindingPhoneDialog dialog;

    @Before
    public void openDialog() {
        // Registered before the dialog opens, so no result can be missed.
        XxConnectSDK.getInstance().setBindPhoneListener(this);
        EventBus.getDefault().register(this);
        dialog = show(new BindingPhoneDialog());
    }

    @After
    public void unregister() {
        // Unregistering matters because the bus is a static instance that outlives each test.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindPhoneSucc(int code, String msg) {
        gameHeard = "succ " + code;
    }

    @Override
    public void bindPhoneFail(int code, String msg) {
        gameHeard = "fail " + code + " " + msg;
    }

    @Subscribe
    public void onBindPhone(BindPhoneEvent event) {
        this.event = event;
    }

    @Test
    public void bindsThePhoneWithTheTextedCode() throws Exception {
        type(dialog, "xinxin_account_phone", "13800000000");
        click(dialog, "xinxin_btn_get_code");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(view(dialog, "xinxin_btn_get_code").isEnabled());
        // Advancing the main looper 61 s runs the 60 s countdown to its end, so the button is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(view(dialog, "xinxin_btn_get_code").isEnabled());

        // The code is taken from the server's record for player, the one sent when the get-code
        // button was clicked.
        type(dialog, "xinxin_et_input_code", server.accounts.get("player").code);
        click(dialog, "xinxin_btn_bind_phone");
        waitFor(() -> !dialog.isAdded());
        assertEquals("13800000000", server.accounts.get("player").phone);
        assertEquals("1", XxBaseInfo.gSessionObj.getBindPhone());
        assertEquals("手机绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("succ 1", gameHeard);
        assertTrue(event.isBind());
    }

    @Test
    public void emptyPhoneToastsItsHintAndSendsNothing() {
        click(dialog, "xinxin_btn_get_code");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the binding dialog itself, so no progress dialog opened and
        // no request went out.
        assertSame(dialog.getDialog(), ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedBindToastsTheServersReasonAndTellsTheGame() throws Exception {
        type(dialog, "xinxin_account_phone", "13800000000");
        type(dialog, "xinxin_et_input_code", "123456");
        click(dialog, "xinxin_btn_bind_phone");
        waitFor(() -> gameHeard != null);
        // The listener receives the server's own ret and msg unchanged.
        assertEquals("fail 4 验证码错误", gameHeard);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void noServerEndsInOnError() throws Exception {
        // Stopping the server first makes the POST fail, which Callback turns into code -1 and the
        // fixed network-error text.
        server.stop();
        type(dialog, "xinxin_account_phone", "13800000000");
        type(dialog, "xinxin_et_input_code", "123456");
        click(dialog, "xinxin_btn_bind_phone");
        waitFor(() -> gameHeard != null);
        assertEquals("fail -1 网络异常，请稍后重试", gameHeard);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
