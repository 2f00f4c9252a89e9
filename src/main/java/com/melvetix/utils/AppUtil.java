/*
 * Screen pixel sizes and dp-to-pixel conversion, all read from the display metrics of the given
 * context's resources.
 */
package com.melvetix.utils;

import android.content.Context;

public class AppUtil {
    /** 屏幕宽度(px) */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度(px) */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp 转 px */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to nearest: 3 dp at density 1.5
        // is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
