/*
 * Shows a list of form rows for adding class terms, where each row is known only by its title
 * string. onBindContentViewHolder picks each row's widgets from that title. The 添加课节 row takes
 * numeric input, and every other row shows a value and an arrow. The values come from the chosen
 * student or the begin time. setBeginTime and setmSelecteStudent store these values and redraw all
 * rows, so the screen shows them right after a picker returns.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.utils.TextUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;
import java.util.Date;

public class AddClassTermAdapter extends BaseSwipMenuAdapter<String> {

    /**
     * Shown in the 开始时间 row. When it is null or empty, the row shows today's date instead.
     */
    private String beginTime;
    /**
     * Shown in the 选择学员 row. It stays null until a student is chosen, and until then the row shows
     * a prompt.
     */
    private Student mSelecteStudent;

    public AddClassTermAdapter(Context context, ArrayList<String> datas) {
        super(context, datas);
    }

    @Override
    protected int getResourceId() {
        return R.layout.viewholder_baseinfocell_layout;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView) {
        return new ItemViewHolder(itemView, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        if (mItemClickListener != null) {
            // The listener gets only the position. The view and id arguments are passed as null
            // and 0.
            itemHolder.mView.setOnClickListener(view -> {
                mItemClickListener.onItemClick(null, null, position, 0);
            });
        }

        itemHolder.mTitle.setText(mDatas.get(position));
        // Visibility is set in both branches because holders are recycled. Without the else
        // branch, a holder that once showed the input row would keep its input field visible when
        // reused for a picker row.
        if(mDatas.get(position).equals("添加课节")) {
            itemHolder.mArrowImg.setVisibility(View.GONE);
            itemHolder.mContent.setVisibility(View.GONE);
            itemHolder.mInputView.setVisibility(View.VISIBLE);

            itemHolder.mInputView.setHint("输入添加的课节");
            itemHolder.mInputView.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else {
            itemHolder.mArrowImg.setVisibility(View.VISIBLE);
            itemHolder.mContent.setVisibility(View.VISIBLE);
            itemHolder.mInputView.setVisibility(View.GONE);
        }

        // The title checks are separate ifs. A title that matches none of them gets only its title
        // text and the picker layout, and its content text is left as the recycled holder had it.
        if(mDatas.get(position).equals("选择学员")) {
            if(mSelecteStudent != null) {
                itemHolder.mContent.setText(mSelecteStudent.real_name);
            } else {
                itemHolder.mContent.setText("请选择学生");
            }
        }

        if(mDatas.get(position).equals("开始时间")) {
            // With no begin time set, or when TextUtil.isEmpty rejects it, the row falls back to
            // TimeUtil.formatDate of the current date.
            if(beginTime != null && !TextUtil.isEmpty(beginTime)) {
                itemHolder.mContent.setText(beginTime);
            } else {
                itemHolder.mContent.setText(TimeUtil.formatDate(new Date()));
            }
        }
    }

    // MARK: 开课时间选择回调

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        // Redraws every row, not just the begin time row, because rows are found only by their
        // titles.
        notifyDataSetChanged();
    }

    // MARK: 选择学员回调

    public void setmSelecteStudent(Student student) {
        this.mSelecteStudent = student;
        notifyDataSetChanged();
    }

    // MARK: 自定义ViewHolder

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_cell_title) TextView mTitle;
        @Bind(R.id.tv_right_content) TextView mContent;
        @Bind(R.id.iv_arrow) ImageView mArrowImg;
        @Bind(R.id.etv_input) public EditText mInputView;

        View mView;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            // Fills the @Bind fields from itemView. They are null before this call.
            ButterKnife.bind(this, itemView);

            mView = itemView;
        }
    }
}
