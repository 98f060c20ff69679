/*
 * A general confirm dialog sized as a square proportional to the screen. It is configured in one
 * call to setConfig with title, content, listeners, the one-button flag and, optionally, the
 * content alignment. initView copies that configuration onto the views when the layout is built,
 * so setConfig has to come before the dialog is shown. Unlike TipDialog, a button whose listener
 * is null gets no click handler and does not dismiss the dialog.
 */
package com.zennolio.gamesdk.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 通用的尺寸倍数dialog
 */
public class XxCommomDialog extends BaseDialogFragment {
    private TextView xinxin_tv_dialog_title;
    private TextView xinxin_tv_dialog_content;
    private TextView xinxin_tv_dialog_lift;
    private TextView xinxin_tv_dialog_right;

    /**
     * When true, the left (cancel) button is hidden, leaving only the right one.
     */
    private boolean isShowOneBtn = false;
    private View.OnClickListener liftClickListener;
    private View.OnClickListener rightClickListener;

    private String title;
    private String content;
    /**
     * True centers the content text; false aligns it left and centers it vertically. Only the
     * six-argument setConfig changes it.
     */
    private boolean gravite = true;

    @Override
    public String getLayoutId() {
        if ("1".equals(XxBaseInfo.gXinxinLogo)) {
            return "xinxin_dialog_commom_qudao";
        } else if ("2".equals(XxBaseInfo.gXinxinLogo)) {
            return "xinxin_dialog_commom_qudao_w";
        }
        return "xinxin_dialog_commom";
    }

    @Override
    public void initView(View view) {
        // Resource ids are resolved with the activity passed to XxUtils.addRInfo, unlike the other
        // dialogs here, which use the two-argument form.
        this.xinxin_tv_dialog_title = (TextView) view.findViewById(XxUtils.addRInfo(getActivity(), "id", "xinxin_tv_dialog_title"));
        this.xinxin_tv_dialog_title.setText(title);

        this.xinxin_tv_dialog_content = (TextView) view.findViewById(XxUtils.addRInfo(getActivity(), "id", "xinxin_tv_dialog_content"));
        this.xinxin_tv_dialog_content.setText(content);
        if (gravite) {
            this.xinxin_tv_dialog_content.setGravity(Gravity.CENTER);
        } else {
            this.xinxin_tv_dialog_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        this.xinxin_tv_dialog_lift = (TextView) view.findViewById(XxUtils.addRInfo(getActivity(), "id", "xinxin_tv_dialog_lift"));
        this.xinxin_tv_dialog_lift.setText("取消");

        if (liftClickListener != null)
            this.xinxin_tv_dialog_lift.setOnClickListener(liftClickListener);

        this.xinxin_tv_dialog_right = (TextView) view.findViewById(XxUtils.addRInfo(getActivity(), "id", "xinxin_tv_dialog_right"));
        this.xinxin_tv_dialog_right.setText("确定");
        if (rightClickListener != null)
            this.xinxin_tv_dialog_right.setOnClickListener(rightClickListener);

        // Hiding the left button does not move or relabel the right one; it still shows the
        // confirm label and uses rightClickListener.
        if (isShowOneBtn) {
            this.xinxin_tv_dialog_lift.setVisibility(View.GONE);
        }

    }

    /**
     * 配置dialog
     *
     * @param title
     * @param content
     * @param isShowOneBtn     是否只显示一个按钮
     * @param liftClickListener
     * @param rightClickListener
     */
    public void setConfig(String title, String content, boolean isShowOneBtn, View.OnClickListener liftClickListener, View.OnClickListener rightClickListener) {
        // This five-argument form leaves gravite as it was, which is true unless an earlier
        // six-argument call changed it.
        this.title = title;
        this.content = content;
        this.isShowOneBtn = isShowOneBtn;
        this.liftClickListener = liftClickListener;
        this.rightClickListener = rightClickListener;
    }

    /**
     * 配置dialog
     *
     * @param title
     * @param content
     * @param isShowOneBtn        是否只显示一个按钮
     * @param liftClickListener
     * @param rightClickListener
     * @param gravite             是否居中显示content内容
     */
    public void setConfig(String title, String content, boolean isShowOneBtn, View.OnClickListener liftClickListener, View.OnClickListener rightClickListener, boolean gravite) {
        this.title = title;
        this.content = content;
        this.isShowOneBtn = isShowOneBtn;
        this.liftClickListener = liftClickListener;
        this.rightClickListener = rightClickListener;
        this.gravite = gravite;
    }

    /**
     * 设置dialog宽高
     */
    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Without a dialog or a window there is nothing to size, so the method stops here.
        if (getDialog() == null || getDialog().getWindow() == null)
            return;

        double swidth = 0.8;
        if ("2".equals(XxBaseInfo.gXinxinLogo)) {
            swidth = 0.9;
        }
        // Both sides use the shorter screen dimension times the factor, which gives a square. For
        // example, 1080x1920 portrait with factor 0.8 gives 864x864, and flag "2" raises it to
        // 972x972.
        if (dm.widthPixels > dm.heightPixels) {
            getDialog().getWindow().setLayout((int) (dm.heightPixels * swidth), (int) (dm.heightPixels * swidth));
        } else {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * swidth), (int) (dm.widthPixels * swidth));
        }
    }
}
