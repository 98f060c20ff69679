/*
 * Screen helpers for display cutouts and the status bar height.
 */
package com.zennolio.gamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.WindowInsets;

public class NotchUtils {

    /**
     * 窗口是否有刘海(DisplayCutout)，无法判断时为false
     */
    public static boolean hasNotch(Context context) {
        // The cutout API starts at Android P, and a context that is not an Activity has no window
        // to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return false;
        }
        // Root insets are null until the decor view is attached, so calling this too early gives
        // false.
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
