/*
 * Holds the views of one teacher row for TeacherMoneyCountAdapter. The constructor calls
 * ButterKnife.bind, but this class declares no @Bind fields, so the fields are filled by the
 * findViewById lookups in initView. mView keeps the whole row for the adapter's click listener.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class TeacherMoneyCountViewHolder extends RecyclerView.ViewHolder{

    public View line;

    public ImageView teacherSex;

    public TextView teacherName;

    public TextView teacherMainSubject;

    public TextView termCnt;

    public TextView moneyCnt;
    View mView;
    public TeacherMoneyCountViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        mView = v;
        initView();
    }

    /**
     * Each id must exist in the row layout. A missing id leaves its field null, and a view of
     * another type throws ClassCastException at the cast.
     */
    private void initView() {
        line = itemView.findViewById(R.id.bottom_devider);
        teacherSex = (ImageView) itemView.findViewById(R.id.iv_teacher_sex);
        teacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        teacherMainSubject = (TextView) itemView.findViewById(R.id.iv_teacher_mainclass);
        termCnt = (TextView) itemView.findViewById(R.id.tv_class_count);
        moneyCnt = (TextView) itemView.findViewById(R.id.tv_teacher_class);
    }
}
