/*
 * Shows an SDK dialog whose layout is chosen by name and looked up at run time, not compiled in.
 * Subclasses give the layout name through getLayoutId and bind their widgets in initView.
 * onCreateView inflates that layout, makes the window background transparent, removes the title
 * and hands the view to initView. onStart then sizes the window from the screen metrics and
 * XxBaseInfo.gXinxinLogo. Subclasses can call addViewInflateFinishReport to send report codes
 * through DataReportUtils once the dialog is visible and laid out.
 */
package com.zennolio.gamesdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.DataReportUtils;

import java.lang.reflect.Method;

public abstract class BaseDialogFragment extends DialogFragment {
    protected final static float ALPHA = 1.0f;
    /**
     * Set in onAttach and null until the fragment is attached, which is why onCreateView falls
     * back to other contexts.
     */
    public Activity mContext;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /**
     * Returns a layout resource name, not an id; onCreateView turns it into an id through
     * XxUtils.addRInfo with the "layout" type.
     */
    public abstract String getLayoutId() ;

    /**
     * Called once from onCreateView with the inflated view, before that view is returned;
     * subclasses find their widgets and attach listeners here.
     */
    public abstract void initView(View view);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Takes the first non-null context in this order: attached activity, container's context,
        // XxBaseInfo.gContext, then the SDK application; if all are null, context stays null and
        // is passed as is to addRInfo.
        Context context = null;
        if(mContext != null){
            context = mContext;
        }
        else if(container != null && container.getContext() != null){
            context = container.getContext();
        }
        else if(XxBaseInfo.gContext != null){
            context = XxBaseInfo.gContext;
        }else if(XXSDK.getInstance().getApplication() != null){
            context = XXSDK.getInstance().getApplication();
        }
        View view = inflater.inflate(XxUtils.addRInfo(context, "layout", getLayoutId()), container);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题栏
        initView(view);
        return view;

    }

    /**
     * 记录弹框布局加载完成的上报
     */
    protected void addViewInflateFinishReport(View view, String... action){
        // A global layout listener fires on every layout pass of the view's tree;
        // ViewGlobalLayoutListener sends each action code once the fragment is visible.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewGlobalLayoutListener(view,action ));
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        double showHeightPercent = 0.8;
        double showWidthPercent = 0.9;
         // gXinxinLogo must be non-null, since a switch on a null String throws
         // NullPointerException. Width by height, logo "2" gives 0.9 by 0.9, "3" gives 0.9 by
         // 0.85, and any other value gives 0.8 by 0.8.
         switch (XxBaseInfo.gXinxinLogo){
             case "2":
                 showHeightPercent = 0.9;
                 break;
             case "3":
                 showHeightPercent = 0.85;
                 break;
             default:
                 showWidthPercent = 0.8;
                 break;
         }

        if(getDialog() == null || getDialog().getWindow() == null){
            return;
        }
        // Both sides scale the shorter screen dimension, so the size is the same in either
        // orientation: on 1920x1080 with the default logo, setLayout gets (864, 864), and on
        // 1080x1920 it gets the same.
        if(outMetrics.widthPixels>outMetrics.heightPixels) {
            getDialog().getWindow().setLayout((int)(outMetrics.heightPixels * showWidthPercent), (int)(outMetrics.heightPixels * showHeightPercent));//设置宽度和高度
        }else {
            getDialog().getWindow().setLayout((int) (outMetrics.widthPixels * showWidthPercent), (int) (outMetrics.widthPixels * showHeightPercent));//设置宽度和高度
        }
    }

    /**
     * Holds the view and the action codes so it can unregister itself from that view's tree after
     * reporting.
     */
    private class ViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
        View mView ;
        String[] mAction ;
          boolean mIsReport = false;

        ViewGlobalLayoutListener(View view , String... actions){
             mView = view ;
             mAction = actions ;
        }

        @Override
        public void onGlobalLayout() {
            // Layout passes while the fragment is not visible are ignored, so the report marks a
            // layout of a shown dialog.
            if(!isVisible()){
                return;
            }

            // removeOnGlobalLayoutListener exists from API 16, so newer devices unregister right
            // after reporting; older ones stay registered and rely on mIsReport to report only
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                for(String s : mAction){
                    DataReportUtils.getDefault().onIntervalReport(s);
                }
                if(mView != null){
                    mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            } else {
                if(!mIsReport){
                    for(String s : mAction) {
                        DataReportUtils.getDefault().onIntervalReport(s);
                    }
                }
            }
            mIsReport = true;
        }
    }

    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    private int getNavigationBarHeight(){
        if(hasNavBar()){
            Resources resources =  getActivity().getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    @SuppressLint("NewApi")
    private boolean hasNavBar() {
        Resources resources =  getActivity().getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = resources.getBoolean(id);
            String sNavBarOverride = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                sNavBarOverride = getNavBarOverride();
            }

            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            return !ViewConfiguration.get(getActivity()).hasPermanentMenuKey();
        }
    }
}
