/*
 * Lets the logged-in user change their password. The old password, the new one and its
 * confirmation are checked on the client. Then the "password" request is posted with the user name
 * and token. On success it turns off auto-login, saves the new credentials through LoginInfoUtils,
 * logs the user out, posts an AccountChangeEvent and closes the dialog. The layout variant follows
 * XxBaseInfo.gXinxinLogo, as in the other dialogs.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CustomEditText;
import com.zennolio.logreport.DataReportUtils;
import com.zennolio.mobile.eventbus.AccountChangeEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 修改密码Dialog
 */

public class ChangePsdDialog extends BaseDialogFragment implements View.OnClickListener {
    private CustomEditText xinxin_old_psd;
    private CustomEditText xinxin_new_psd;
    private CustomEditText xinxin_again_new_psd;
    private ImageView     xinxin_iv_close_dia;
    private Button xinxin_btn_login_account;

    /**
     * Any gXinxinLogo value other than "1", "2" or "3" keeps the default layout, and a null value
     * throws NullPointerException in the switch.
     */
    @Override
    public String getLayoutId() {
        String layout = "xinxin_dialog_changepsd";
        switch (XxBaseInfo.gXinxinLogo){
            case "1":
                layout = "xinxin_dialog_changepsd_qudao";
                break;
            case "2":
                layout = "xinxin_dialog_changepsd_qudao_w";
                break;
            case "3":
                layout = "ss_xinxin_dialog_changepsd";
                break;
        }
        return layout;
    }

    @Override
    public void initView(View view) {
        xinxin_old_psd = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_old_psd"));
        xinxin_new_psd = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_new_psd"));
        xinxin_again_new_psd = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_again_new_psd"));
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_btn_login_account = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_login_account"));
        xinxin_btn_login_account.setOnClickListener(this);
        //加载完成
        addViewInflateFinishReport(view, "280");
    }

    @Override
    public void onClick(View v) {
        // Each empty field shows its own hint as the toast, checked in screen order, and the first
        // empty one stops the tap.
        if(v == xinxin_btn_login_account){
            if (TextUtils.isEmpty(xinxin_old_psd.getText())) {
                ToastUtils.toastShow(getActivity(),xinxin_old_psd.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(xinxin_new_psd.getText())) {
                ToastUtils.toastShow(getActivity(),xinxin_new_psd.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(xinxin_again_new_psd.getText())) {
                ToastUtils.toastShow(getActivity(),xinxin_again_new_psd.getHint().toString());
                return;
            }

            // Both values are trimmed, so the confirmation compares trimmed text: "abc " and "abc"
            // count as equal.
            final String oldPsd = xinxin_old_psd.getText().toString().trim();
            final String newPsd = xinxin_new_psd.getText().toString().trim();

            if(!newPsd.equals(xinxin_again_new_psd.getText().toString().trim())){
                ToastUtils.toastShow(getActivity(),"您两次输入的密码不一致!");
                return;

            }
            // Runs after validation, so only taps that would send a request are debounced; one
            // closer than 300 ms to the last, as judged by Util.isFastDoubleClick, is dropped.
            if(Util.isFastDoubleClick(300L))
                return;
            DataReportUtils.getDefault().onIntervalReport("290");
            // Sends the old password as "pwd" and the new one as "newpwd", and shows a progress
            // dialog while the request runs.
            XxHttpUtils.getInstance().postBASE_URL().addDo("password").addParams("uname", XxBaseInfo.gSessionObj.getUname()).isShowprogressDia(true, getActivity(), "密码修改中...")
                    .addParams("pwd", oldPsd).addParams("newpwd", newPsd).addParams("phpsessid",XXSDK.getInstance().getUser().getToken())
                    .build().execute(new Callback<BaseData>(BaseData.class) {
                @Override
                protected void onError(int code, String msg) {
                    ToastUtils.toastShow(getActivity(), msg);
                }

                @Override
                protected void onNext(BaseData baseData) {
                    ToastUtils.toastShow(getActivity(), "修改密码成功,请重新登录");
                    // Auto-login is switched off and the new password saved under the user name,
                    // so the next sign-in starts from the new credentials, as the toast asks.
                    SPUtils.put(mContext, "isautologin",false);
                    LoginInfoUtils.addLoginInfoToSDCard(mContext,XxBaseInfo.gSessionObj.getUname(),newPsd,true);
                    // XxBaseInfo.gContext must be an Activity here, or the cast throws
                    // ClassCastException.
                    XxAPI.getInstance().logout((Activity) XxBaseInfo.gContext);
                    // The null check keeps the event from failing if the session object is gone
                    // after logout; the name is then an empty string.
                    AccountChangeEvent event = new AccountChangeEvent(XxBaseInfo.gSessionObj == null ? "": XxBaseInfo.gSessionObj.getUname());
                    EventBus.getDefault().post(event);
                    dismissAllowingStateLoss();
                }
            });
        }
        else if(xinxin_iv_close_dia  == v){
            // The close icon only dismisses; no request or report is sent.
            dismiss();
        }
    }
}
