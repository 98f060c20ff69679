/*
 * Real-name verification form. Both fields must be filled, and then the name and ID number are
 * posted with the session's uname and token. The server's ret decides the result through Callback:
 * success toasts and closes, while a refusal toasts the server's message and keeps the form open
 * for another try.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CustomEditText;

/**
 * 实名认证dialog：提交真实姓名和身份证号码
 */
public class AuthenticationDialog extends BaseDialogFragment implements View.OnClickListener {
    private CustomEditText xinxin_et_real_name;
    private CustomEditText xinxin_et_id_card;
    private Button xinxin_btn_authentication;
    private ImageView xinxin_iv_close_dia;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_authentication";
    }

    @Override
    public void initView(View view) {
        xinxin_et_real_name = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_et_real_name"));
        xinxin_et_id_card = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_et_id_card"));
        xinxin_btn_authentication = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_authentication"));
        xinxin_btn_authentication.setOnClickListener(this);
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        //加载完成
        if (getArguments() != null) {
            addViewInflateFinishReport(view, getArguments().getString("action"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == xinxin_btn_authentication) {
            // An empty field toasts its own hint and sends nothing, so the hint doubles as the
            // error message.
            if (TextUtils.isEmpty(xinxin_et_real_name.getText())) {
                ToastUtils.toastShow(mContext, xinxin_et_real_name.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(xinxin_et_id_card.getText())) {
                ToastUtils.toastShow(mContext, xinxin_et_id_card.getHint().toString());
                return;
            }
            authentication();
        } else if (v == xinxin_iv_close_dia) {
            // Closes even if the Activity has already saved its state.
            dismissAllowingStateLoss();
        }
    }

    /**
     * 提交实名信息
     */
    private void authentication() {
        // Sends do=authentication with uname, the trimmed realname and idcard, and phpsessid from
        // the session token, and shows a progress dialog until the reply comes back on the main
        // thread.
        XxHttpUtils.getInstance().postBASE_URL().addDo("authentication").addParams("uname", XxBaseInfo.gSessionObj.getUname())
                .isShowprogressDia(true, mContext, "正在提交实名信息...")
                .addParams("realname", xinxin_et_real_name.getText().toString().trim())
                .addParams("idcard", xinxin_et_id_card.getText().toString().trim())
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken()).build().execute(new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onError(int code, String msg) {
                // Receives the server's msg on a refusal, or the fixed network-error text when no
                // parseable reply arrived.
                ToastUtils.toastShow(mContext, msg);
            }

            @Override
            protected void onNext(BaseData baseData) {
                ToastUtils.toastShow(mContext, "实名认证成功");
                dismissAllowingStateLoss();
            }
        });
    }
}
