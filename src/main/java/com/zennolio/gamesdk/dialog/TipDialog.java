/*
 * A two-button confirm dialog, reused as one shared instance from getDefault. Callers chain
 * setters for title, content, listeners and flags, then show it, and initView applies those values
 * when the view is built. A button without a listener falls back to dismissing the dialog, and the
 * left button can be hidden to leave a single action. Because the instance is shared, every value
 * that is set stays in place for the next show until a caller overwrites it.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;

public class TipDialog extends BaseDialogFragment {
    /**
     * Created lazily in getDefault with double-checked locking; the same object is returned on
     * every later call.
     */
    private static TipDialog defaultInstance;

    private TextView xinxin_tv_dialog_title;
    private TextView xinxin_tv_dialog_content;
    private TextView xinxin_tv_dialog_lift;
    private TextView xinxin_tv_dialog_right;

    private View.OnClickListener liftClickListener;
    private View.OnClickListener rightClickListener;
    /**
     * Optional handler for taps on the title; it is bound only when non-null.
     */
    private View.OnClickListener xinxin_Click_titleListern;

    private String title;
    private String content;
    private boolean isShowOneBtn = false;

    public static TipDialog getDefault() {
        if (defaultInstance == null) {
            synchronized (TipDialog.class) {
                if (defaultInstance == null) {
                    defaultInstance = new TipDialog();
                }
            }
        }
        return defaultInstance;
    }

    @Override
    public String getLayoutId() {
        if ("1".equals(XxBaseInfo.gXinxinLogo)) {
            return "xinxin_dialog_showdefault_qudao";
        } else if ("2".equals(XxBaseInfo.gXinxinLogo)) {
            return "xinxin_dialog_showdefault_qudao_w";
        }
        return "xinxin_dialog_showdefault";
    }

    @Override
    public void initView(View view) {
        this.xinxin_tv_dialog_title = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_title"));
        // An empty or null title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            this.xinxin_tv_dialog_title.setText(title);
        }
        if (xinxin_Click_titleListern != null)
            this.xinxin_tv_dialog_title.setOnClickListener(xinxin_Click_titleListern);
        this.xinxin_tv_dialog_content = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_content"));
        this.xinxin_tv_dialog_content.setText(content);
        this.xinxin_tv_dialog_lift = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_lift"));
        // Button labels are fixed here as Cancel and Confirm in Chinese; only the handlers and the
        // left button's visibility can be configured.
        this.xinxin_tv_dialog_lift.setText("取消");
        if (liftClickListener != null)
            this.xinxin_tv_dialog_lift.setOnClickListener(liftClickListener);
        else this.xinxin_tv_dialog_lift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipDialog.this.dismiss();
            }
        });
        this.xinxin_tv_dialog_right = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_right"));
        this.xinxin_tv_dialog_right.setText("确定");
        if (rightClickListener != null)
            this.xinxin_tv_dialog_right.setOnClickListener(rightClickListener);
        else
            this.xinxin_tv_dialog_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipDialog.this.dismiss();
                }
            });
        // Only the left button is hidden. The right button always stays, so a one-button dialog
        // still confirms through rightClickListener or its dismiss fallback.
        if (isShowOneBtn) {
            this.xinxin_tv_dialog_lift.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps setCancelable so it can be chained with the other setters, each of which returns this.
     */
    public TipDialog setDiaCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public TipDialog setClickTitleListern(View.OnClickListener xinxin_Click_titleListern) {
        this.xinxin_Click_titleListern = xinxin_Click_titleListern;
        return this;
    }

    public TipDialog setShowOneBtn(boolean showOneBtn) {
        isShowOneBtn = showOneBtn;
        return this;
    }

    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public TipDialog setLiftClickListener(View.OnClickListener liftClickListener) {
        this.liftClickListener = liftClickListener;
        return this;
    }

    public TipDialog setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

}
