/*
 * Starts the activity of class clz from ctx with an explicit intent that carries no extras.
 */
package com.melvetix.utils;

import android.content.Context;
import android.content.Intent;

public class IntentUtil {
    public static void startActivity(Context ctx ,Class<?> clz){
        ctx.startActivity(new Intent(ctx,clz));
    }
}
