/*
 * Shows a teacher's subjects as swipe-menu list rows. getResourceId names the row layout, and
 * onCreateItemHolderViewHolder wraps a row view in an ItemViewHolder. onBindContentViewHolder
 * reads the TeacherLession at the position and sets the class-type icon, the charge-mode badges,
 * the subject name and the price text.
 */
package com.ixrovik.trainfans.ERP.Teacher.View;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLession;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class TeacheCourseAdapter extends BaseSwipMenuAdapter<TeacherLession> {

  public TeacheCourseAdapter(Context con, ArrayList<TeacherLession> datas) {
    super(con, datas);
  }

  @Override
  protected int getResourceId() {
    return R.layout.adapter_courselist_item;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemSelfView) {
    return new ItemViewHolder(itemSelfView, mContext);
  }

  @Override
  protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ItemViewHolder _holder = (ItemViewHolder) holder;

    // The listener is attached only when one is set and reports just the position; parent and view
    // are passed as null and the id as 0.
    if (null != mItemClickListener) {
      _holder.mCellView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mItemClickListener.onItemClick(null, null, position, 0);
        }
      });
    }

    TeacherLession teacherLession = mDatas.get(position);

    // Only lession_class "1" gets the one-to-one icon; every other value, null included, gets the
    // one-to-many icon.
    if ("1".equals(teacherLession.lession_class)) {
      _holder.mCourseTypeImg.setBackgroundResource(R.drawable.icon_class_type_oneone);
    } else {
      _holder.mCourseTypeImg.setBackgroundResource(R.drawable.icon_class_type_onemore);
    }

    // The arrow is hidden on every row of this list.
    _holder.mArrowImg.setVisibility(View.GONE);

    _holder.mTeacherName.setText(teacherLession.subject_name);

    // Badges follow the count of enabled charge modes. None hides both. One shows img1, with the
    // per-lesson badge when charge_term_flag is "1" and otherwise the team badge. Two show the
    // team badge, then the per-lesson badge. Visibility is set in every branch because a recycled
    // holder keeps its previous row's state.
    if (teacherLession.lessionTypeCnt() == 0) {
      _holder.mTeacherTypeImg1.setVisibility(View.GONE);
      _holder.mTeacherTypeImg2.setVisibility(View.GONE);
    } else if (teacherLession.lessionTypeCnt() == 1) {
      _holder.mTeacherTypeImg1.setVisibility(View.VISIBLE);
      _holder.mTeacherTypeImg2.setVisibility(View.GONE);
      if ("1".equals(teacherLession.charge_term_flag)) {
        _holder.mTeacherTypeImg1.setBackgroundResource(R.drawable.icon_class_type_class);
      } else {
        _holder.mTeacherTypeImg1.setBackgroundResource(R.drawable.icon_class_type_team);
      }
    } else {
      _holder.mTeacherTypeImg1.setVisibility(View.VISIBLE);
      _holder.mTeacherTypeImg2.setVisibility(View.VISIBLE);
      _holder.mTeacherTypeImg1.setBackgroundResource(R.drawable.icon_class_type_team);
      _holder.mTeacherTypeImg2.setBackgroundResource(R.drawable.icon_class_type_class);
    }

    _holder.mTeacherPrice.setText(teacherLession.getPriceStr());
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    View mView;

    @Bind(R.id.cell_item_view)   CardView mCellView;
    @Bind(R.id.iv_course_type)   ImageView mCourseTypeImg;
    @Bind(R.id.iv_course_teach_type1)  ImageView mTeacherTypeImg1;
    @Bind(R.id.iv_course_teach_type2)  ImageView mTeacherTypeImg2;
    @Bind(R.id.tv_couser_name)        TextView mTeacherName;
    @Bind(R.id.tv_course_price)       TextView mTeacherPrice;
    @Bind(R.id.right_iv_arrow)        ImageView mArrowImg;

    public ItemViewHolder(View view, Context con) {
      super(view);
      ButterKnife.bind(this, view);
      mView = view;
    }
  }
}
