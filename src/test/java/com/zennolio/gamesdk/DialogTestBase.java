/*
 * Helpers show, click and type act on dialog views found by name. show, click and waitFor idle the
 * main looper, because XxHttpUtils posts every request result there from a pool thread. Static SDK
 * state is reset before each test because it survives between tests.
 */
package com.zennolio.gamesdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.model.SessionObj;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubs.AccountServer;

/**
 * Starts the game as a game would: the SDK gets the Activity, the server setting points at the
 * stand-in on 127.0.0.1, and "player" is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DialogTestBase {
    protected AccountServer server;
    protected Activity activity;

    @Before
    public void startGame() throws Exception {
        // The account "player" with token "token1" matches the session created below, so requests
        // carry a uname and phpsessid the server knows.
        server = new AccountServer(0, "player:oldpass:token1");
        XxBaseInfo.gBaseUrl = server.url();
        XxBaseInfo.gXinxinLogo = "";
        XxBaseInfo.gSessionObj = new SessionObj("player", "token1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init must come after the Activity exists, since addRInfo looks up every view id through
        // the Activity it stores.
        XXSDK.getInstance().init(activity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected <T extends DialogFragment> T show(T dialog) {
        dialog.show(activity.getFragmentManager(), dialog.getClass().getSimpleName());
        // Idling runs the queued fragment transaction, so the dialog's view exists when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    protected View view(DialogFragment dialog, String id) {
        return dialog.getView().findViewById(XxUtils.addRInfo("id", id));
    }

    protected void type(DialogFragment dialog, String id, String text) {
        ((TextView) view(dialog, id)).setText(text);
    }

    protected void click(DialogFragment dialog, String id) {
        view(dialog, id).performClick();
        // Idling after the click runs work the click posted, but not replies still on pool
        // threads; use waitFor for those.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails once the 5 s deadline has passed, after one last check of the condition.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
