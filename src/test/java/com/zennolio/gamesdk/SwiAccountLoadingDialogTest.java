/*
 * Tests the account-switch loading dialog with the test itself as its callback. Each callback
 * appends a word to heard, so one string comparison checks both which callbacks ran and how many
 * times. One test lets the dialog's timer run out, and the other taps the switch button and then
 * waits past that timer.
 */
package com.zennolio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zennolio.gamesdk.dialog.SwiAccountLoadingDialog;
import com.zennolio.gamesdk.dialog.callback.SwiAccountCallBack;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

import org.junit.Test;

public class SwiAccountLoadingDialogTest extends DialogTestBase implements SwiAccountCallBack {
    /**
     * Starts empty so waitFor can treat any text as "some callback has run".
     */
    private String heard = "";

    @Override
    public void swiAccount() {
        heard += "swi ";
    }

    @Override
    public void timeOutLogin() {
        heard += "timeout ";
    }

    private SwiAccountLoadingDialog showLoading() {
        SwiAccountLoadingDialog dialog = new SwiAccountLoadingDialog();
        dialog.setSwiAccountCallBack(this, "player");
        return show(dialog);
    }

    @Test
    public void closesItselfAndTimesOutAfterTwoSeconds() throws Exception {
        SwiAccountLoadingDialog dialog = showLoading();
        // The player name given to setSwiAccountCallBack is placed into the loading text.
        assertEquals("亲爱的player，登陆中", ((TextView) view(dialog, "xinxin_tv_loading_text")).getText().toString());
        long start = System.currentTimeMillis();
        waitFor(() -> !heard.isEmpty());
        // Requires at least 1.5 s to pass before the callback, so the timeout cannot fire
        // immediately, while allowing slack below the two seconds in the test's name.
        assertTrue(System.currentTimeMillis() - start > 1500);
        assertEquals("timeout ", heard);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void switchClosesWithoutATimeout() throws Exception {
        XxBaseInfo.gXinxinLogo = "2";
        SwiAccountLoadingDialog dialog = showLoading();
        click(dialog, "xinxin_btn_swi_account");
        assertFalse(dialog.isAdded());
        // Sleeps past the timeout so that a timer still pending after the switch would have fired;
        // heard being exactly "swi " then shows timeOutLogin never ran.
        Thread.sleep(2500);
        waitFor(() -> true);
        assertEquals("swi ", heard);
    }
}
