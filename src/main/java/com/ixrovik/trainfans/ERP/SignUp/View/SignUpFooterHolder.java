package com.ixrovik.trainfans.ERP.SignUp.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SignUpFooterHolder extends RecyclerView.ViewHolder {
    public SignUpFooterHolder(View itemView) {
        super(itemView);
    }
}
