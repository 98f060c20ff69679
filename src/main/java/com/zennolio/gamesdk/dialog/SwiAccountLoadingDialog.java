/*
 * Shows a full-height "logging in" panel for an account and counts down about two seconds, then
 * reports a timeout login unless the switch-account button is tapped first. setSwiAccountCallBack
 * must supply the callback and name before the view is built, because initView writes the name
 * into the text and starts the timer. A Timer thread posts a message each second to mHandler,
 * which decrements duration on the main thread. Both the timeout and the button stop the timer
 * before dismissing.
 */
package com.zennolio.gamesdk.dialog;

import android.app.FragmentManager;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.callback.SwiAccountCallBack;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.NotchUtils;
import com.zennolio.gamesdk.utils.ScreenUtils;
import com.zennolio.gamesdk.utils.XxUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SwiAccountLoadingDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView xinxin_tv_loading_text;
    private Button xinxin_btn_swi_account;
    private SwiAccountCallBack swiAccountCallBack;
    private LinearLayout ll_top;
    private String name;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Milliseconds left; reduced by 1000 on each tick and compared against zero in mHandler.
     */
    private long duration = 2000;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ticks arrive at 0, 1000 and 2000 ms, taking 2000 to 1000, then 0, then -1000. Only
            // the third tick, about two seconds in, passes the check below.
            duration = duration - 1000;
            if (duration < 0) {
                stopTimer();
                // dismissAllowingStateLoss lets the close go through even if the host's state was
                // already saved, since it runs from a timer tick rather than a user action.
                dismissAllowingStateLoss();
                if (swiAccountCallBack != null)
                    swiAccountCallBack.timeOutLogin();
            }
        }
    };

    @Override
    public String getLayoutId() {
        if ("2".equals(XxBaseInfo.gXinxinLogo)) {
            return "xinxin_dialog_swiaccountloading_qudao_w";
        }
        return "xinxin_dialog_swiaccountloading";
    }

    @Override
    public void initView(View view) {
        this.xinxin_btn_swi_account = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_swi_account"));
        ll_top = (LinearLayout) view.findViewById(XxUtils.addRInfo("id", "ll_top"));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
        // In portrait on a notched screen, the status bar height is added on top of the base 16
        // pixel top margin of the top row.
        if (mContext != null && ScreenUtils.getScreenOrientation(mContext) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && NotchUtils.hasNotch(mContext)) {
            layoutParams.topMargin = 16 + NotchUtils.getStatusBarHeight(mContext);
        } else {
            layoutParams.topMargin = 16;
        }
        ll_top.setLayoutParams(layoutParams);
        xinxin_btn_swi_account.setVisibility(View.VISIBLE);
        xinxin_btn_swi_account.setOnClickListener(this);
        this.xinxin_tv_loading_text = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_loading_text"));
        xinxin_tv_loading_text.setText("亲爱的" + name + "，登陆中");
        startTimer();
    }

    @Override
    public void onClick(View v) {
        // The timer is stopped before the callback, so no later tick can also fire timeOutLogin.
        stopTimer();
        swiAccountCallBack.swiAccount();
        dismiss();
    }


    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //全屏显示
        this.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Landscape uses half the screen width and portrait uses 80%, both at full height. For
        // example, 1920x1080 landscape gives a 960x1080 window.
        if (dm.widthPixels > dm.heightPixels) {
            this.getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.5), dm.heightPixels);
        } else {
            this.getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), dm.heightPixels);
        }
    }


    public void setSwiAccountCallBack(SwiAccountCallBack swiAccountCallBack, String name) {
        this.swiAccountCallBack = swiAccountCallBack;
        this.name = name;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public void startTimer() {
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };

        // The first tick runs at once and then every 1000 ms on the Timer's own thread, which is
        // why it posts to mHandler instead of touching the dialog directly.
        mTimer.schedule(mTask, 0L, 1000);
    }


    private void stopTimer() {

        // Cancels and clears both the task and the timer, so a second call, or a call before
        // startTimer, does nothing.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
