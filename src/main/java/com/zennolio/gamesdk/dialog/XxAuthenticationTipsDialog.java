/*
 * Tells the user that real-name verification is required, with text chosen by setTips for either
 * the registration case or the payment case, and offers to open AuthenticationDialog. initView
 * binds the buttons and onResume fills the tip text from model. onStart sizes the window to a
 * fraction of the screen's shorter side.
 */
package com.zennolio.gamesdk.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;

public class XxAuthenticationTipsDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final int MODEL_REG = 0;//注册成功
    public static final int MODEL_PAY = 1;//支付
    private Button xinxin_btn_cancel;
    private Button xinxin_btn_submit;
    private TextView tvTips;
    private ImageView xinxin_iv_close_dia;

    @Override
    public String getLayoutId() {
        if ("1".equals(XxBaseInfo.gXinxinLogo)) {
            return "xinxin_dialog_authenticationtips_qudao";
        } else if ("2".equals(XxBaseInfo.gXinxinLogo)) {
            return "xinxin_dialog_authenticationtips_qudao_w";
        }
        return "xinxin_dialog_authenticationtips";
    }

    @Override
    public void initView(View view) {

        xinxin_btn_cancel = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_cancel"));
        xinxin_btn_cancel.setOnClickListener(this);
        tvTips = (TextView) view.findViewById(XxUtils.addRInfo("id", "tvTips"));
        xinxin_btn_submit = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_submit"));
        xinxin_btn_submit.setOnClickListener(this);
        // The close icon is looked up and bound only with logo flag "2"; otherwise the field stays
        // null and no click matches it.
        if ("2".equals(XxBaseInfo.gXinxinLogo)) {
            xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
            xinxin_iv_close_dia.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == xinxin_btn_cancel) {
            dismiss();
        } else if (v == xinxin_btn_submit) {
            // Opens the verification dialog with the argument action "130" before dismissing this
            // one, using the same fragment manager.
            AuthenticationDialog authenticationDialog = new AuthenticationDialog();
            Bundle bundle = new Bundle();
            bundle.putString("action", "130");
            authenticationDialog.setArguments(bundle);
            authenticationDialog.show(getFragmentManager(), "AuthenticationDialog");
            dismiss();
        } else if (v == xinxin_iv_close_dia) {
            dismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (getDialog() == null || getDialog().getWindow() == null)
            return;

        // The width factor is 0.8, or 0.9 for logo flag "2", applied to the shorter screen side
        // while the height wraps the content. For example, 2340x1080 landscape with flag "2" gives
        // a window 972 px wide.
        double swidth = 0.8;
        if ("2".equals(XxBaseInfo.gXinxinLogo)) {
            swidth = 0.9;
        }
        if (dm.widthPixels > dm.heightPixels) {
            getDialog().getWindow().setLayout((int) (dm.heightPixels * swidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * swidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    public void setTips(int model) {
        this.model = model;
    }

    /**
     * Defaults to 0, so without setTips the registration text is shown. Values other than the two
     * constants leave the layout's text as it is.
     */
    private int model;

    @Override
    public void onResume() {
        // The text is set on every resume, before super.onResume, and relies on tvTips having been
        // found in initView.
        switch (model) {
            case MODEL_REG:
                tvTips.setText("尊敬的用户，您好：\n" +
                        "根据文化部《互联网文化管理暂行规定》和《网络游戏管理暂行办法》相关规定，游戏用户需完成实名认证，请您尽快完善相关信息。");
                break;
            case MODEL_PAY:
                tvTips.setText("尊敬的用户，您好：\n" +
                        "根据文化部《互联网文化管理暂行规定》和《网络游戏管理暂行办法》相关规定，未完成实名认证的用户将不能在游戏中进行充值，请完成实名认证后再进行相关的充值操作。");
                break;
        }
        super.onResume();
    }
}
