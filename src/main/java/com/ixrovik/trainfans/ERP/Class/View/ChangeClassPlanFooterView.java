/*
 * Builds a footer view for the class plan list, with a title and a spacer that can be shown. Taps
 * anywhere on the view go to the given listener.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ChangeClassPlanFooterView {

    private Context mContext;
    private View mView;

    @Bind(R.id.top_blankview) public View mBlankView;
    @Bind(R.id.title) public TextView mTitle;

    @SuppressLint("InflateParams")
    public ChangeClassPlanFooterView(Context context, View.OnClickListener clickListener) {
        this.mContext = context;

        // The view is inflated without a parent, so the caller must add getView() to a list or
        // layout itself.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_changeclass_plan_footerview,null);
        mView.setOnClickListener(clickListener);

        // Binding runs after inflation, so mTitle and mBlankView are ready once the constructor
        // returns.
        ButterKnife.bind(this, mView);
    }

    public View getView() {
        return mView;
    }

    // MARK: 设置标题

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    // MARK: 显示留白区域

    public void showBlankView() {
        // Only shows the spacer. Nothing here hides it again.
        mBlankView.setVisibility(View.VISIBLE);
    }
}
