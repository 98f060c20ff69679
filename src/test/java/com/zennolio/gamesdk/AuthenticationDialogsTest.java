/*
 * Exercises the real-name flow end to end. The tips dialog in logo style "2" for the pay model
 * shows its message and opens the form with action "130". The form then reports its load, shows
 * the server's refusal for a wrong ID number length, and finally succeeds and closes with a valid
 * number.
 */
package com.zennolio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.AuthenticationDialog;
import com.zennolio.gamesdk.dialog.XxAuthenticationTipsDialog;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AuthenticationDialogsTest extends DialogTestBase {

    @Test
    public void promptShowsTheModelsMessageAndSubmitOpensTheForm() {
        XxBaseInfo.gXinxinLogo = "2";
        XxAuthenticationTipsDialog tips = new XxAuthenticationTipsDialog();
        tips.setTips(XxAuthenticationTipsDialog.MODEL_PAY);
        show(tips);
        assertTrue(((TextView) view(tips, "tvTips")).getText().toString().contains("充值"));
        click(tips, "xinxin_btn_submit");
        assertFalse(tips.isAdded());
        // The form is found by the tag "AuthenticationDialog", so the tips dialog must add it
        // under that tag.
        AuthenticationDialog form = (AuthenticationDialog) activity.getFragmentManager().findFragmentByTag("AuthenticationDialog");
        assertEquals("130", form.getArguments().getString("action"));
        assertTrue(form.getDialog().isShowing());
    }

    @Test
    public void formSendsTheRealNameAndShowsTheServersReason() throws Exception {
        AuthenticationDialog form = new AuthenticationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("action", "130");
        form.setArguments(bundle);
        show(form);
        // Waits for the server to log action 130 for player, the report that initView sends.
        waitFor(() -> server.reports.contains("130 player"));
        type(form, "xinxin_et_real_name", "张三");
        type(form, "xinxin_et_id_card", "1101051949123100");
        click(form, "xinxin_btn_authentication");
        // The 16-digit number reaches the server, and its refusal text is toasted while the form
        // stays open.
        waitFor(() -> "身份证号码应为18位".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isAdded());

        type(form, "xinxin_et_id_card", "11010519491231002X");
        click(form, "xinxin_btn_authentication");
        waitFor(() -> !form.isAdded());
        assertEquals("张三", server.accounts.get("player").realName);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
    }
}
