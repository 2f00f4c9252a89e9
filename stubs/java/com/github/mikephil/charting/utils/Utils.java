// Stand-in for MPAndroidChart's Utils (not served on Maven Central): the SDK level.
package com.github.mikephil.charting.utils;

import android.os.Build;

public final class Utils {
    public static int getSDKInt() { return Build.VERSION.SDK_INT; }
}
