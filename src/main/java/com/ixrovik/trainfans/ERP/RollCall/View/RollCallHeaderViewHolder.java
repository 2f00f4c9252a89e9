package com.ixrovik.trainfans.ERP.RollCall.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrovik.trainfans.R;

/**
 * Section header of the roll call lists: add-student row, title row, spacer and coloured tip.
 */
public class RollCallHeaderViewHolder extends RecyclerView.ViewHolder {

    public View managerLayout;
    public View titleLayout;
    public View blankView;
    public TextView title;
    public View color_tipview;
    public TextView tipLable;

    public RollCallHeaderViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        managerLayout = itemView.findViewById(R.id.rlv_manager_layout);
        titleLayout = itemView.findViewById(R.id.rlv_title_layout);
        blankView = itemView.findViewById(R.id.blank_view);
        title = (TextView) itemView.findViewById(R.id.title);
        color_tipview = itemView.findViewById(R.id.color_tipview);
        tipLable = (TextView) itemView.findViewById(R.id.tv_tip);
    }
}
