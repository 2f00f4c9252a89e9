/*
 * Holds a footer row's remark text field; getRemarkStr returns the typed text with leading and
 * trailing whitespace removed, so blank input gives an empty string.
 */
package com.ixrovik.trainfans.ERP.RollCall.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixrovik.trainfans.R;

public class RollCallFooterViewHolder extends RecyclerView.ViewHolder {

    public EditText remark;

    public RollCallFooterViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        this.remark = (EditText) itemView.findViewById(R.id.et_msgcontent);
    }

    public String getRemarkStr(){
        return this.remark.getText().toString().trim();
    }
}
