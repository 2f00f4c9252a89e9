/*
 * Lays out the roll-call execution screen as sections on SectionedRecyclerViewAdapter: session
 * info rows, the roster, temporary students and a remark footer. The isSingleStudent flag picks
 * the layout: with it there are three sections and the remark is section 2; without it section 2
 * lists temporary students and section 3 holds the remark. Clicks on info and roster rows go to
 * mItemClickListener with the section as the last argument, temp-student deletes go to
 * DeleteTempStuCallback, and the typed remark is kept in mRemark. Info row 2 shows the session
 * price plus one single reward per temporary student.
 */
package com.ixrovik.trainfans.ERP.RollCall.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melvetix.utils.AppUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Base.SectionedRecyclerViewAdapter;
import com.ixrovik.trainfans.ERP.RollCall.Model.DoRollCallHomeList;
import com.ixrovik.trainfans.ERP.RollCall.Model.DoRollCallStudent;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

/**
 * 类说明：执行点名界面的adapter
 */
public class DoRollcallAdapter extends SectionedRecyclerViewAdapter<RollCallHeaderViewHolder, RollCallViewHolder, RollCallFooterViewHolder, RecyclerView.ViewHolder> {
    /**
     * These lists are the caller's own objects, taken by reference in the constructor, so edits
     * made to them elsewhere show after the next notifyDataSetChanged.
     */
    public ArrayList<String> mBaseInfo = new ArrayList<>();
    public ArrayList<DoRollCallStudent> mStudentList = new ArrayList<>();
    /**
     * Starts empty and is replaced wholesale by setTempStudent; each temporary student adds one
     * single reward to the price row.
     */
    public ArrayList<Student> mTempStudent = new ArrayList<>();
    private Context mContext;
    private View.OnClickListener forwardToSelectedStudentClick;
    /**
     * Supplies the time, duration and price rows; setCallTime writes into it.
     */
    DoRollCallHomeList mDoRollCallHomeList;
    private DeleteTempStuCallback deleteTempStuCallback;
    /**
     * The remark typed in the footer, kept here because the footer's views are dropped when it
     * scrolls away.
     */
    public String mRemark = "";

    /**
     * When true, the temp-student section and the roster's selection icons are hidden.
     */
    private boolean isSingleStudent = false;

    public DoRollcallAdapter(Context context, ArrayList<String> mBaseinfo, ArrayList<DoRollCallStudent> mStudents, DoRollCallHomeList mDoRollCallHome, boolean isSingleStudent) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mBaseInfo = mBaseinfo;
        mStudentList = mStudents;
        mDoRollCallHomeList = mDoRollCallHome;
        this.isSingleStudent = isSingleStudent;
    }

    /**
     * Toggling changes the section count between 3 and 4 and moves the remark, so the whole list
     * is rebound.
     */
    public void setIsSingleStudent(boolean state) {
        this.isSingleStudent = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int section) {
        return super.getItemViewType(section);
    }

    @Override
    protected int getSectionCount() {
        if (isSingleStudent) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Sections past the lists report 0 items, so the remark section shows only its header and
     * footer.
     */
    @Override
    protected int getItemCountForSection(int section) {
        int count = 0;
        if (section == 0) {
            count = mBaseInfo.size();
        } else if (section == 1) {
            count = mStudentList.size();
        } else if(section == 2 && !isSingleStudent) {
            count = mTempStudent.size();
        }
        return count;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        if (isSingleStudent) { // 单个学生点名时 section2 为本节备注
            return section == 2;
        } else {
            return section == 3;
        }
    }

    /**
     * Info rows and student rows share this one layout; onBindItemViewHolder shows mSettingLayout
     * or mStudentInfoLayout to switch between them.
     */
    @Override
    protected int getResourceId() {
        return R.layout.viewholder_baseinfo_layout;
    }

    @Override
    protected RollCallHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.viewholder_rollcall_header_layout, parent, false);
        RollCallHeaderViewHolder holder = new RollCallHeaderViewHolder(view);
        return holder;
    }



    @Override
    protected RollCallFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.viewholder_rollcall_footer_layout, parent, false);
        RollCallFooterViewHolder holder = new RollCallFooterViewHolder(view);
        // The watcher is attached once when the footer holder is created, so every change to the
        // field, typed or set in onBind, lands in mRemark.
        holder.remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mRemark = s.toString();
            }
        });
        return holder;
    }

    @Override
    protected RollCallViewHolder onCreateItemViewHolder(View view) {
        return new RollCallViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RollCallHeaderViewHolder holder, final int section) {
        if (section == 0) {
            holder.managerLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.blankView.setVisibility(View.VISIBLE);
        } else if (section == 1) {
            holder.managerLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.blankView.setVisibility(View.GONE);
            holder.title.setText("学生列表");
        } else if (section == 2) {
            // In multi-student mode the header of the temp section is the entry that opens student
            // selection through forwardToSelectedStudentClick.
            if (!isSingleStudent) {
                holder.managerLayout.setVisibility(View.VISIBLE);
                holder.titleLayout.setVisibility(View.GONE);
                holder.blankView.setVisibility(View.VISIBLE);
                holder.managerLayout.setOnClickListener(v -> forwardToSelectedStudentClick.onClick(v));
            } else {
                holder.managerLayout.setVisibility(View.GONE);
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.blankView.setVisibility(View.GONE);
                holder.title.setText("本节备注:");
            }
        } else {
            holder.managerLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.blankView.setVisibility(View.GONE);
            holder.title.setText("本节备注:");
        }
    }



    @Override
    protected void onBindSectionFooterViewHolder(RollCallFooterViewHolder holder, final int section) {
        // The field is rewritten only when it differs, so rebinding while the user types does not
        // call setText, which would fire the watcher again and replace the text being edited.
        if (!mRemark.equals(holder.remark.getText().toString())) holder.remark.setText(mRemark);
    }



    @Override
    protected void onBindItemViewHolder(final RollCallViewHolder holder, final int section, final int position) {
        if (section == 0) {
            holder.mSettingLayout.setVisibility(View.VISIBLE);
            holder.mStudentInfoLayout.setVisibility(View.GONE);
            // The fourth onItemClick argument is the section, so the listener can tell an info row
            // (0) from a roster row (1) at the same position.
            holder.mSettingLayout.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(null,null, position, 0);
                }
            });
            //显示基础信息内容Title
            holder.title.setText(mBaseInfo.get(position));
            switch (position) {
                case 0:
                    // Row 0 is the start time, the only info row drawn in the accent color with an
                    // arrow; setCallTime changes it.
                    holder.content.setText(TimeUtil.formatDateTime(mDoRollCallHomeList.term_begin_time));
                    holder.arrow.setVisibility(View.VISIBLE);
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.color_f67d53));
                    break;
                case 1:
                    holder.content.setText(mDoRollCallHomeList.term_duration);
                    holder.arrow.setVisibility(View.GONE);
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.base_gray_al));
                    break;
                case 2:
                    // Example: sign_reward "30", two students selected, one temporary student: 60
                    // + 1 × 30 = 90, shown as "¥90.0" because the sum is a float. With divide_type
                    // "2" it is 30 + 30 = 60.
                    holder.content.setText("¥" + (mDoRollCallHomeList.getSignReward() + mTempStudent.size() * mDoRollCallHomeList.getSingleSignReward()));
                    holder.arrow.setVisibility(View.GONE);
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.base_gray_al));
                    break;
            }

        } else if (section == 1) { //学生列表
            holder.mSettingLayout.setVisibility(View.GONE);
            holder.mStudentInfoLayout.setVisibility(View.VISIBLE);
            holder.mStudentClassTv.setVisibility(View.VISIBLE);
            holder.mDeleteIv.setVisibility(View.GONE);
            DoRollCallStudent student = mStudentList.get(position);
            holder.mStudentName.setText(student.real_name);
            // Roster rows show remain_term over total_term, whereas temporary rows below show
            // pass_term over total_term.
            holder.mStudentClassTv.setText(student.remain_term + "/" + student.total_term + "课节");

            if (student.isSelected) {
                holder.mStudentIv.setBackgroundResource(R.drawable.icon_selected);
            } else {
                holder.mStudentIv.setBackgroundResource(R.drawable.icon_no_selected);
            }
            // The icon is still set above even when hidden, so it is right once the mode switches
            // back to multi-student.
            if (isSingleStudent) { // 点名单个学生的时候不显示选择学生的图标
                holder.mStudentIv.setVisibility(View.GONE);
            } else {
                holder.mStudentIv.setVisibility(View.VISIBLE);
            }
            holder.mStudentInfoLayout.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(null,null, position, 1);
                }
            });
        } else if (section == 2 && !isSingleStudent) { // 临时加入点名的学生列表
            holder.mSettingLayout.setVisibility(View.GONE);
            holder.mStudentInfoLayout.setVisibility(View.VISIBLE);
            holder.mStudentClassTv.setVisibility(View.VISIBLE);
            holder.mStudentIv.setVisibility(View.GONE);
            holder.mDeleteIv.setVisibility(View.VISIBLE);
            Student student = mTempStudent.get(position);
            holder.mStudentName.setText(student.real_name);
            holder.mStudentClassTv.setText(student.pass_term + "/" + student.total_term + "课节");
            holder.mDeleteIv.setOnClickListener(view -> {
                if (deleteTempStuCallback != null) {
                    // The callback receives the index within mTempStudent captured when this row
                    // was bound.
                    deleteTempStuCallback.deleteAt(position);
                }
            });
        }

        // The last info row and the last roster row get a full-width divider; every other row,
        // temporary students included, is inset 12dp.
        boolean isLastItem = section == 0 && position == mBaseInfo.size() - 1 || (section == 1 && position == mStudentList.size() - 1);
        // The cast needs the divider's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        if (isLastItem) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(AppUtil.dip2px(mContext, 12), 0, 0, 0);
        }
    }

    /**
     * 设置点名时间
     */
    public void setCallTime(String time) {
        // Writes into the session object passed to the constructor, so its owner sees the new time
        // too; TimeUtil formats it on rebind.
        mDoRollCallHomeList.term_begin_time = time;
        notifyDataSetChanged();
    }

    public void setForwardToSelectedStudentClick(View.OnClickListener listener) {
        forwardToSelectedStudentClick = listener;
    }

    public void setTempStudent(ArrayList<Student> list) {
        mTempStudent = list;
        notifyDataSetChanged();
    }

    public void setDeleteTempStuCallback(DeleteTempStuCallback callback) {
        deleteTempStuCallback = callback;
    }

    /**
     * Receives the index in mTempStudent of the row whose delete icon was tapped.
     */
    public interface DeleteTempStuCallback{
        void deleteAt(int position);
    }
}
