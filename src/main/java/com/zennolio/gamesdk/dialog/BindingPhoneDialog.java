/*
 * Asks the user for a phone number and a verification code, then binds the phone to the current
 * account. The layout variant follows XxBaseInfo.gXinxinLogo. Its "get code" button posts
 * "bind_phone_code" and starts a countdown once the server answers. The bind button posts
 * "bind_phone" and, on success, marks the cached session as bound, notifies XxConnectSDK, posts a
 * BindPhoneEvent and closes the dialog. Both requests send the session user name and the SDK
 * user's token, and each tap sends a report code first.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CountDownTimerButton;
import com.zennolio.gamesdk.widget.CustomEditText;
import com.zennolio.logreport.DataReportUtils;
import com.zennolio.mobile.eventbus.BindPhoneEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 绑定手机dialog
 */
public class BindingPhoneDialog extends BaseDialogFragment implements View.OnClickListener {
    private CustomEditText xinxin_account_phone;
    private CustomEditText xinxin_et_input_code;
    private Button xinxin_btn_bind_phone;
    /**
     * Its countdown is started only in the success callback of getPhoneCode.
     */
    private CountDownTimerButton xinxin_btn_get_code;
    private ImageView xinxin_iv_close_dia;

    @Override
    public String getLayoutId() {
        // The layout name depends on XxBaseInfo.gXinxinLogo; any value other than "1", "2" or "3"
        // keeps the default, and a null value throws NullPointerException in the switch.
        String layout = "xinxin_dialog_binding_phone";
        switch (XxBaseInfo.gXinxinLogo){
            case "1":
                layout = "xinxin_dialog_binding_phone_qudao";
                break;
            case "2":
                layout = "xinxin_dialog_binding_phone_qudao_w";
                break;
            case "3":
                layout = "ss_xinxin_dialog_binding_phone";
                break;
        }
        return layout;
    }

    @Override
    public void initView(View view) {
        // Ids are found by name through XxUtils.addRInfo. Each name must exist in every layout
        // getLayoutId can return, because the widgets are used without null checks.
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_account_phone = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_account_phone"));
        xinxin_et_input_code = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_et_input_code"));
        xinxin_btn_get_code = (CountDownTimerButton) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_get_code"));
        xinxin_btn_get_code.setOnClickListener(this);
        xinxin_btn_bind_phone = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_bind_phone"));
        xinxin_btn_bind_phone.setOnClickListener(this);
        //加载完成
        addViewInflateFinishReport(view, "310");
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the fields set in initView. The field's hint doubles
        // as the error message, so an empty phone field shows its own hint as a toast.
        if (v == xinxin_btn_get_code) {
            if (TextUtils.isEmpty(xinxin_account_phone.getText())) {
                ToastUtils.toastShow(mContext, xinxin_account_phone.getHint().toString());
                return;
            }
            getPhoneCode();
        } else if (v == xinxin_btn_bind_phone) {
            if (TextUtils.isEmpty(xinxin_account_phone.getText())) {
                ToastUtils.toastShow(mContext, xinxin_account_phone.getHint().toString());
                return;
            }
            // Checks run in order, so with both fields empty only the phone hint is shown.
            if (TextUtils.isEmpty(xinxin_et_input_code.getText())) {
                ToastUtils.toastShow(mContext, xinxin_et_input_code.getHint().toString());
                return;
            }
            bindPhone();
        } else if (v == xinxin_iv_close_dia) {
            dismissAllowingStateLoss();
        }
    }




    /**
     * 获取验证码
     */
    private void getPhoneCode() {
        // Report "320" goes out before the request, so it counts every tap that passed validation,
        // whatever the server answers.
        DataReportUtils.getDefault().onIntervalReport("320");
        // Sends the trimmed phone number; a progress dialog with the given text shows while the
        // request runs.
        XxHttpUtils.getInstance().postBASE_URL().addDo("bind_phone_code").addParams("uname", XxBaseInfo.gSessionObj.getUname())
                .isShowprogressDia(true, mContext, "正在获取验证码...")
                .addParams("phone", xinxin_account_phone.getText().toString().trim())
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken()).build().execute(new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onError(int code, String msg) {
                ToastUtils.toastShow(mContext, msg);
            }

            @Override
            protected void onNext(BaseData baseData) {
                ToastUtils.toastShow(mContext, "验证码已发送");
                // The countdown starts only after the server confirms, so a failed request does
                // not start it.
                xinxin_btn_get_code.startTimer();
            }

        });

    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        // Report "330" is sent before the request, whether or not binding succeeds.
        DataReportUtils.getDefault().onIntervalReport("330");
        XxHttpUtils.getInstance().postBASE_URL().addDo("bind_phone").addParams("uname",  XxBaseInfo.gSessionObj.getUname())
                .isShowprogressDia(true, mContext, "正在绑定手机...")
                .addParams("code", xinxin_et_input_code.getText().toString().trim())
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken()).build().execute(new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onError(int code, String msg) {
                ToastUtils.toastShow(mContext, msg);
                // Besides the toast, the failure is forwarded to XxConnectSDK with the server's
                // code and message.
                XxConnectSDK.getInstance().setBindPhoneFail(code, msg);
            }

            @Override
            protected void onNext(BaseData baseData) {
                // Marks the cached session as bound before notifying XxConnectSDK and posting
                // BindPhoneEvent, so code reacting to either already sees bindPhone as "1".
                XxBaseInfo.gSessionObj.setBindPhone("1");
                ToastUtils.toastShow(mContext, "手机绑定成功");
                XxConnectSDK.getInstance().setBindPhoneSucc(baseData.getRet(), baseData.getMsg());
                BindPhoneEvent event = new BindPhoneEvent(true);
                EventBus.getDefault().post(event);
                dismissAllowingStateLoss();
            }

        });
    }

}
