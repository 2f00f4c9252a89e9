// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenuItem (not served on Maven Central): one menu button.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

public class SwipeMenuItem {
    int mBackground, mTextColor = Color.BLACK, mWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    String mText;

    /**
     * The context is ignored here, while the library's item keeps it to load the background
     * drawable.
     */
    public SwipeMenuItem(Context context) {}

    public SwipeMenuItem setBackgroundDrawable(int drawableRes) { mBackground = drawableRes; return this; }

    public SwipeMenuItem setText(String text) { mText = text; return this; }

    public SwipeMenuItem setTextColor(int color) { mTextColor = color; return this; }

    public SwipeMenuItem setWidth(int width) { mWidth = width; return this; }

    public SwipeMenuItem setHeight(int height) { mHeight = height; return this; }
}
