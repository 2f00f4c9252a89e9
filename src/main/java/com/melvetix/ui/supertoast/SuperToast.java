/*
 * Keeps a single static Toast. Each show cancels the previous one and builds a new toast on the
 * application context, so rapid messages replace each other instead of queueing.
 */
package com.melvetix.ui.supertoast;

import android.content.Context;
import android.widget.Toast;

public class SuperToast {
    // 只保留一个 Toast, 新消息替换旧消息
    private static Toast mToast;

    public static void show(String msg, Context context) {
        show(msg, context, true);
    }

    public static void show(String msg, Context context, boolean isShort) {
        // A null message or context is dropped without a toast.
        if (msg == null || context == null) return;
        if (mToast != null) mToast.cancel();
        // The application context keeps the stored toast from holding on to an activity.
        mToast = Toast.makeText(context.getApplicationContext(), msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        mToast.show();
    }

    public static void cancel() {
        if (mToast != null) mToast.cancel();
    }
}
