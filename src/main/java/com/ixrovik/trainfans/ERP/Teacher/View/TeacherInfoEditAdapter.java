/*
 * Binds one teacher's details into a list with three sections. Section 0 has one row per label in
 * mBaseInfo, each paired with a Teacher field. Section 1 shows the divide settings: a percentage,
 * a fixed amount, or both. Section 2 shows the rise type and, when it has one, the rise amount.
 * Row counts are read from mBaseInfo and mTeacherInfo on demand, so both must be set before
 * layout. onBindItemViewHolder fills each row's title and content first, then picks the divider
 * inset and the left coloured stripe from the same section and row.
 */
package com.ixrovik.trainfans.ERP.Teacher.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melvetix.utils.AppUtil;
import com.melvetix.utils.TextUtil;
import com.ixrovik.trainfans.Base.BaseBlankViewHolder;
import com.ixrovik.trainfans.Base.SectionedRecyclerViewAdapter;
import com.ixrovik.trainfans.ERP.Teacher.Model.Teacher;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class TeacherInfoEditAdapter extends SectionedRecyclerViewAdapter<BaseBlankViewHolder, TeacherInfoViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Replaced by the constructor's teacherInfo; if null is passed, the first call to
     * getItemCountForSection for section 1 or 2 throws a NullPointerException.
     */
    Teacher mTeacherInfo = new Teacher();
    /**
     * Row labels for section 0; the list size sets that section's row count, and the index order
     * must match the switch in onBindItemViewHolder (0 name, 1 sex, 2 para_name, 3 mobile, 4
     * separate type).
     */
    public ArrayList<String> mBaseInfo = new ArrayList<>();

    public TeacherInfoEditAdapter(Context context, ArrayList<String> baseInfo, Teacher teacherInfo) {
        mContext = context;
        // mInflater is inherited and is read by onCreateSectionHeaderViewHolder, so it has to be
        // set here before any header is created.
        mInflater = LayoutInflater.from(context);
        mBaseInfo = baseInfo;
        mTeacherInfo = teacherInfo;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected int getSectionCount() {
        return 3;
    }

    @Override
    protected int getItemCountForSection(int sectionIndex) {
        if (0 == sectionIndex) {
            return mBaseInfo.size();
        } else if (1 == sectionIndex) {
            // A count of 0 leaves section 1 empty, and onBindSectionHeaderViewHolder then hides
            // that section's header too.
            return mTeacherInfo.getSeparateCnt();
        } else if (2 == sectionIndex){
            // rise_type "0" shows only the float-type row; any other value, null included, adds
            // row 1 for the rise amount, since "0".equals(null) is false.
            return "0".equals(mTeacherInfo.rise_type) ? 1 : 2;
        } else {
            return 1;
        }
    }

    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        return false;
    }

    @Override
    protected int getResourceId() {
        return R.layout.viewholder_teacherinfo_layout;
    }

    @Override
    protected BaseBlankViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_blank_view, parent, false);
        return new BaseBlankViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected TeacherInfoViewHolder onCreateItemViewHolder(View view) {
        return new TeacherInfoViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(BaseBlankViewHolder holder, int section) {
        // The blank header serves as a spacer and is hidden when section 1 has no rows; the else
        // branch resets visibility because holders are recycled between sections.
        if (section == 1 && mTeacherInfo.getSeparateCnt() == 0) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(TeacherInfoViewHolder holder, int section, int row) {
        // Set visible on every bind so a recycled holder always shows its setting layout.
        holder.mSettingLayout.setVisibility(View.VISIBLE);
        if (0 == section) {
            // Takes the title from the label list, so a label with no matching case below shows
            // its title with the old content still in place.
            holder.title.setText(mBaseInfo.get(row));
            holder.content.setVisibility(View.VISIBLE);
            switch (row) {
                case 0:
                    holder.content.setText(mTeacherInfo.real_name);
                    break;
                case 1:
                    if (mTeacherInfo.isBoy()) {
                        holder.content.setText("男");
                    } else {
                        holder.content.setText("女");
                    }
                    break;
                case 2:
                    // An empty para_name shows the placeholder text instead of a blank cell.
                    if (TextUtil.isEmpty(mTeacherInfo.para_name)) {
                        holder.content.setText("暂无");
                    } else {
                        holder.content.setText(mTeacherInfo.para_name);
                    }
                    break;
                case 3:
                    holder.content.setText(mTeacherInfo.mobile);
                    break;
                case 4:
                    holder.content.setText(mTeacherInfo.getSeparateTypeStr());
                    break;
                default:
                    break;
            }
        } else if (1 == section) {
            holder.content.setVisibility(View.VISIBLE);
            switch (row) {
                case 0:
                    // With two divide rows, row 0 is always the percentage and row 1 the fixed
                    // amount. With one row, divide_prop_flag "1" selects the percentage, and any
                    // other value selects the fixed amount; for example, a count of 1 with flag
                    // "0" shows divide_amount_data in row 0.
                    if (mTeacherInfo.getSeparateCnt() == 2) {
                        holder.title.setText("课价%");
                        holder.content.setText(mTeacherInfo.divide_prop_data + "%");
                    } else if ("1".equals(mTeacherInfo.divide_prop_flag)) {
                        holder.title.setText("课价%");
                        holder.content.setText(mTeacherInfo.divide_prop_data + "%");
                    } else {
                        holder.title.setText("固定抽取¥");
                        holder.content.setText(mTeacherInfo.divide_amount_data);
                    }
                    break;
                case 1:
                    holder.title.setText("固定抽取¥");
                    holder.content.setText(mTeacherInfo.divide_amount_data);
                    break;
                default:
                    break;
            }
        } else if (2 == section) {
            holder.content.setVisibility(View.VISIBLE);
            switch (row) {
                case 0:
                    holder.title.setText("课价浮动");
                    holder.content.setText(mTeacherInfo.rise_type_desc);
                    break;
                case 1:
                    // rise_type "2" labels the value as a fixed sum and any other value as a
                    // percentage; both branches show rise_default_data as it is.
                    if ("2".equals(mTeacherInfo.rise_type)) {
                        holder.title.setText("固定上浮¥");
                        holder.content.setText(mTeacherInfo.rise_default_data);
                    } else {
                        holder.title.setText("固定上浮%");
                        holder.content.setText(mTeacherInfo.rise_default_data);
                    }
                    break;
                default:
                    break;
            }
        } else {
            holder.content.setVisibility(View.GONE);
            holder.title.setText("启动状态");
            holder.content.setVisibility(View.GONE);
        }

        // The last row of a section gets a full-width divider and earlier rows an inset one. With
        // two divide rows, row 1 is the last, with one, row 0; in section 2, row 1 is the last.
        boolean showBigLine;
        if (section == 0) {
            if (row == mBaseInfo.size() - 1) {
                showBigLine = true;
            } else {
                showBigLine = false;
            }
        } else if (section == 1){
            if (mTeacherInfo.getSeparateCnt() == 2) {
                if (row == 1) {
                    showBigLine = true;
                } else {
                    showBigLine = false;
                }
            } else if (row == 0) {
                showBigLine = true;
            } else {
                showBigLine = false;
            }
        } else if (section == 2) {
            if (row == 1) {
                showBigLine = true;
            } else {
                showBigLine = false;
            }
        } else {
            showBigLine = false;
        }

        // The cast needs the divider's parent to be a RelativeLayout. Margins are set on every
        // bind in both branches, because a recycled holder keeps whatever inset it had before.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        if (showBigLine) {
            lp.setMargins(0, 0, 0 , 0);
        } else {
            // Left inset from AppUtil.dip2px with 12f; the other margins stay 0.
            lp.setMargins(AppUtil.dip2px(mContext, 12f), 0, 0, 0);
        }

        // The stripe is set or hidden on every bind for the same recycling reason. Section 0 never
        // shows it, and in section 1 row 0 has none while row 1 takes a colour that depends on
        // whether there are two divide rows.
        if (section == 0) {
            holder.leftColoredLine.setVisibility(View.GONE);
        } else if (section == 1) {
            if (row == 1) {
                if (mTeacherInfo.getSeparateCnt() == 2) {
                    holder.leftColoredLine.setVisibility(View.VISIBLE);
                    holder.leftColoredLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_feb747));
                } else {
                    holder.leftColoredLine.setVisibility(View.VISIBLE);
                    holder.leftColoredLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_f67d53));
                }
            } else if (row == 2){
                holder.leftColoredLine.setVisibility(View.VISIBLE);
                holder.leftColoredLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_feb747));
            } else {
                holder.leftColoredLine.setVisibility(View.GONE);
            }
        } else if (section == 2) {
            if (row == 1) {
                // The rise amount row takes one colour for rise_type "1" and another for any other
                // value, such as "2".
                if ("1".equals(mTeacherInfo.rise_type)) {
                    holder.leftColoredLine.setVisibility(View.VISIBLE);
                    holder.leftColoredLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_529ce7));
                } else {
                    holder.leftColoredLine.setVisibility(View.VISIBLE);
                    holder.leftColoredLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_15b98b));
                }
            } else {
                holder.leftColoredLine.setVisibility(View.GONE);
            }
        }
    }
}
