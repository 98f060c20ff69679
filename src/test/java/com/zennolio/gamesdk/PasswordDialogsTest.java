/*
 * Tests the password-change and password-reset dialogs end to end against the test server's
 * in-memory accounts. Each test fills fields found by their view id names, taps the confirm button
 * and waits until the dialog has removed itself. It then checks the server account's password, the
 * latest toast, and, for a change, the side effects of being logged out: preferences, the
 * login-info file, the static session and a posted AccountChangeEvent.
 */
package com.zennolio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.zennolio.gamesdk.dialog.ChangePsdDialog;
import com.zennolio.gamesdk.dialog.SetPsdDialog;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.mobile.eventbus.AccountChangeEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class PasswordDialogsTest extends DialogTestBase {
    /**
     * Last AccountChangeEvent delivered to onAccountChange; only the change test registers for
     * events, so it stays null in the other tests.
     */
    private AccountChangeEvent event;
    /**
     * Set by the callback given to SetPsdDialog, proving the dialog invoked it after a successful
     * reset.
     */
    private boolean calledBack;

    @Subscribe
    public void onAccountChange(AccountChangeEvent event) {
        this.event = event;
    }

    @Test
    public void changeSavesTheNewPasswordAndLogsOut() throws Exception {
        File list = LoginInfoUtils.getLoginInfoFile();
        list.getParentFile().mkdirs();
        // Seeds two saved logins with player second; a successful change must rewrite player's
        // line and move it to the front, giving player:newpass then other:pw.
        Files.write(list.toPath(), "other:pw\nplayer:oldpass\n".getBytes(StandardCharsets.UTF_8));
        // Registered before the click so the event posted during the logout is caught, and
        // unregistered afterwards so later tests don't receive events.
        EventBus.getDefault().register(this);
        ChangePsdDialog dialog = show(new ChangePsdDialog());
        type(dialog, "xinxin_old_psd", "oldpass");
        type(dialog, "xinxin_new_psd", "newpass");
        type(dialog, "xinxin_again_new_psd", "newpass");
        View confirm = view(dialog, "xinxin_btn_login_account");
        // Records a click time now, so the first performClick counts as a fast double tap and is
        // ignored.
        Util.isFastDoubleClick(300L);
        confirm.performClick();
        // a tap within 300 ms of the last one sends nothing: no progress dialog
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Waiting the full 300 ms lets the second tap through; the dialog count rising from 1 to 2
        // shows the progress dialog of a real request.
        Thread.sleep(300);
        confirm.performClick();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        waitFor(() -> !dialog.isAdded());
        EventBus.getDefault().unregister(this);

        assertEquals("newpass", server.accounts.get("player").password);
        assertEquals("修改密码成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // The default true means this passes only if auto-login was explicitly stored as false,
        // not merely left unset.
        assertFalse(activity.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).getBoolean("isautologin", true));
        assertEquals(Arrays.asList("player:newpass", "other:pw"), Files.readAllLines(list.toPath()));
        assertNull(XxBaseInfo.gSessionObj);
        // An empty name, rather than player's, in the posted event marks the account as logged
        // out.
        assertEquals("", event.getUname());
    }

    @Test
    public void changeWithTwoDifferentNewPasswordsSendsNothing() {
        ChangePsdDialog dialog = show(new ChangePsdDialog());
        type(dialog, "xinxin_old_psd", "oldpass");
        type(dialog, "xinxin_new_psd", "newpass");
        // The repeat differs from the new password by one letter, so the dialog must reject it
        // locally: the mismatch toast appears and no progress dialog is added.
        type(dialog, "xinxin_again_new_psd", "newpas");
        click(dialog, "xinxin_btn_login_account");
        assertEquals("您两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void resetSetsThePasswordOfTheGivenAccount() throws Exception {
        // Clears any session left by another test, so the reset has only the name and token passed
        // to setChangePsdCallBack.
        XxBaseInfo.gSessionObj = null;
        SetPsdDialog dialog = new SetPsdDialog();
        dialog.setChangePsdCallBack("player", "token1", () -> calledBack = true);
        show(dialog);
        type(dialog, "xinxin_input_newpsd", "newpass");
        type(dialog, "xinxin_input_newpsd_again", "newpass");
        click(dialog, "xinxin_btn_set_psd");
        waitFor(() -> !dialog.isAdded());
        assertEquals("newpass", server.accounts.get("player").password);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(calledBack);
    }
}
