/*
 * Collects a new password twice, checks it locally, and posts a password reset request, then
 * reports success to a callback and closes. The caller first supplies the user name, session id
 * and callback through setChangePsdCallBack. initView binds the two inputs, the submit button and
 * the close icon. onClick validates the input and calls toChangePsd, whose response handler
 * toasts, notifies the callback and dismisses.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zennolio.gamesdk.dialog.callback.ChangePsdCallBack;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CustomEditText;

public class SetPsdDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Both inputs are CustomEditText views, and their hints double as the toast text when a field
     * is left empty.
     */
    private EditText xinxin_input_newpsd;
    private EditText xinxin_input_newpsd_again;
    private Button xinxin_btn_set_psd;
    private ImageView xinxin_iv_close_dia;
    /**
     * Account name and session id sent with the reset request; they are set only through
     * setChangePsdCallBack, so that call must come before the button is tapped.
     */
    private String uname;
    private String sessionid;
    private ChangePsdCallBack psdCallBack;


    @Override
    public String getLayoutId() {
        // Picks the layout name from the global logo flag: "1", "2" and "3" each have their own
        // layout, and any other value falls back to the default one.
        switch (XxBaseInfo.gXinxinLogo) {
            case "1":
                return "xinxin_dialog_set_psd_qudao";
            case "2":
                return "xinxin_dialog_set_psd_qudao_w";
            case "3":
                return "ss_xinxin_dialog_set_psd";
            default:
                return "xinxin_dialog_set_psd";
        }
    }

    @Override
    public void initView(View view) {
        this.xinxin_input_newpsd = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_input_newpsd"));
        this.xinxin_input_newpsd_again = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_input_newpsd_again"));
        this.xinxin_btn_set_psd = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_set_psd"));
        xinxin_btn_set_psd.setOnClickListener(this);
        this.xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == xinxin_btn_set_psd) {
            // Checks run in order: first field empty, second field empty, then mismatch. The first
            // failure toasts and returns, so no request is sent.
            if (TextUtils.isEmpty(xinxin_input_newpsd.getText())) {
                ToastUtils.toastShow(getActivity(), xinxin_input_newpsd.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(xinxin_input_newpsd_again.getText())) {
                ToastUtils.toastShow(getActivity(), xinxin_input_newpsd_again.getHint().toString());
                return;
            }
            // Emptiness is tested on the raw text but the match on trimmed text, so "abc " and
            // "abc" count as equal, and the trimmed value is what gets sent.
            if (!xinxin_input_newpsd.getText().toString().trim().equals(xinxin_input_newpsd_again.getText().toString().trim())) {
                ToastUtils.toastShow(getActivity(), "您两次输入的密码不一致!");
                return;
            }
            toChangePsd();
        } else if (v == xinxin_iv_close_dia) {
            dismiss();
        }
    }

    /**
     * 重置密码
     */
    private void toChangePsd() {
        // Posts action getpwd_mobile_reset with uname, the trimmed new password and the session id
        // as phpsessid, showing a progress dialog on the activity while the call runs.
        XxHttpUtils.getInstance().postBASE_URL().isShowprogressDia(true, this.getActivity()).addDo("getpwd_mobile_reset")
                .addParams("uname", uname)
                .addParams("newpwd", xinxin_input_newpsd.getText().toString().trim())
                .addParams("phpsessid", sessionid)
                .build().execute(new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onError(int status, String msg) {
                // On failure the server message is shown and the dialog stays open, so the user
                // can try again.
                ToastUtils.toastShow(getActivity(), msg);
            }

            @Override
            protected void onNext(final BaseData data) {
                ToastUtils.toastShow(getActivity(), "密码重置成功");
                if (psdCallBack != null)
                    psdCallBack.changePsdSucceed();
                dismiss();

            }
        });
    }

    public void setChangePsdCallBack(String uname, String sessionid, ChangePsdCallBack
            psdCallBack) {
        this.uname = uname;
        this.sessionid = sessionid;
        this.psdCallBack = psdCallBack;
    }

}
