/*
 * A placeholder fragment with no data loading: its whole view is one centered, large TextView on a
 * light grey background showing a test-page label.
 */
package com.ixrovik.trainfans;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrovik.trainfans.Base.BaseFragment;

public class CFragment extends BaseFragment{
    private Context mContext;

    public CFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView builds its TextView from this stored context, so the view can only be
        // created after attachment, which the fragment lifecycle provides.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(30);
        textView.setGravity(Gravity.CENTER);
        textView.setText("测试页面\n\n");
        textView.setBackgroundColor(0xFFECECEC);
        return textView;

    }

    @Override
    protected void initView() {

    }

    /**
     * Left empty, so whatever BaseFragment triggers lazily has no effect for this page.
     */
    @Override
    protected void lazyLoad() {

    }


}
