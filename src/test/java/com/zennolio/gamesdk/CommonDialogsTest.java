/*
 * Checks the shared dialogs and their sizing: TipDialog texts in one- and two-button modes,
 * XxCommomDialog's square window and left-aligned content, and the exit dialog's confirm and
 * cancel codes. It also checks LoginBaseView's square measurement, a dialog's window size and show
 * report under logo "3", and that every logo value finds a layout for each dialog.
 */
package com.zennolio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.BindingPhoneDialog;
import com.zennolio.gamesdk.dialog.ChangePsdDialog;
import com.zennolio.gamesdk.dialog.SetPsdDialog;
import com.zennolio.gamesdk.dialog.TipDialog;
import com.zennolio.gamesdk.dialog.XxAuthenticationTipsDialog;
import com.zennolio.gamesdk.dialog.XxCommomDialog;
import com.zennolio.gamesdk.fragmentdialog.ExitDiglogFragment;
import com.zennolio.gamesdk.login.LoginBaseView;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

import org.junit.Test;

public class CommonDialogsTest extends DialogTestBase {
    private int exitCode;

    private String text(DialogFragment dialog, String id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    @Test
    public void tipDialogShowsItsTextsAndClosesWithoutListeners() {
        // TipDialog.getDefault returns one shared instance, so the second show reuses tip with the
        // earlier title and content still set.
        TipDialog tip = show(TipDialog.getDefault().setTitle("标题").setContent("内容").setShowOneBtn(false));
        assertEquals("标题", text(tip, "xinxin_tv_dialog_title"));
        assertEquals("内容", text(tip, "xinxin_tv_dialog_content"));
        assertEquals("取消", text(tip, "xinxin_tv_dialog_lift"));
        // The right button closes the dialog even though no click listener was set.
        click(tip, "xinxin_tv_dialog_right");
        assertFalse(tip.isAdded());

        show(TipDialog.getDefault().setShowOneBtn(true));
        assertEquals(View.GONE, view(tip, "xinxin_tv_dialog_lift").getVisibility());
        assertEquals("确定", text(tip, "xinxin_tv_dialog_right"));
    }

    @Test
    public void commomDialogIsASquareWithLeftAlignedContent() {
        XxCommomDialog dialog = new XxCommomDialog();
        dialog.setConfig("标题", "内容", false, null, null, false);
        show(dialog);
        assertEquals("内容", text(dialog, "xinxin_tv_dialog_content"));
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, ((TextView) view(dialog, "xinxin_tv_dialog_content")).getGravity());
        WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        // Width and height are both expected to be 256, making the window square.
        assertEquals(256, window.width);
        assertEquals(256, window.height);
    }

    @Test
    public void exitConfirmReportsAndCancelOnlyCloses() {
        ExitDiglogFragment exit = new ExitDiglogFragment();
        // The listener stores the code it is given, so exitCode keeps its initial 0 when cancel
        // closes without calling it.
        exit.setExitListener(code -> exitCode = code);
        show(exit);
        click(exit, "xinxin_exit_cencal");
        assertFalse(exit.isAdded());
        assertEquals(0, exitCode);

        show(exit);
        click(exit, "xinxin_exit_sure");
        assertFalse(exit.isAdded());
        // Confirm closes the dialog and passes 100001 to the listener.
        assertEquals(100001, exitCode);
    }

    @Test
    public void loginBaseViewIsASquareOfTheShorterScreenSide() {
        LoginBaseView view = new LoginBaseView(activity);
        // The exact 100 by 200 spec is ignored: the view measures as a square of the shorter
        // display side.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        int shorter = Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        assertEquals(shorter, view.getMeasuredWidth());
        assertEquals(shorter, view.getMeasuredHeight());
    }

    @Test
    public void baseDialogSizesByLogoAndReportsWhenShown() throws Exception {
        // Logo "3" selects the size expected here, 288 by 272.
        XxBaseInfo.gXinxinLogo = "3";
        BindingPhoneDialog dialog = show(new BindingPhoneDialog());
        WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        assertEquals(288, window.width);
        assertEquals(272, window.height);
        // Opening the dialog alone sends a report for action 310 and the signed-in player.
        waitFor(() -> server.reports.contains("310 player"));
    }

    @Test
    public void everyLogoFindsItsLayouts() {
        // Each logo value is combined with each of six dialogs, and a null view fails with the
        // logo and the dialog named in the message.
        for (String logo : new String[]{"", "1", "2", "3"}) {
            XxBaseInfo.gXinxinLogo = logo;
            for (DialogFragment dialog : new DialogFragment[]{new BindingPhoneDialog(), new ChangePsdDialog(),
                    new SetPsdDialog(), TipDialog.getDefault(), new XxCommomDialog(), new XxAuthenticationTipsDialog()}) {
                show(dialog);
                assertNotNull(logo + " " + dialog, dialog.getView());
                // Dismissing before the next show keeps the shared TipDialog from being added
                // twice.
                dialog.dismiss();
            }
        }
    }
}
