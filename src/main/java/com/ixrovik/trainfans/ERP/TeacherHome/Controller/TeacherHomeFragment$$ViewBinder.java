/*
 * Connects each of the eleven view fields of TeacherHomeFragment to the view with the matching id
 * in the given source, and clears them again. bind runs the same two steps for every field: it
 * finds the view as required, then casts it to the field's declared type. The quoted description
 * names the field so that a lookup or cast that fails points at it. unbind sets the same eleven
 * fields back to null, and the fragment's callbacks test for that null before they touch a view.
 */
package com.ixrovik.trainfans.ERP.TeacherHome.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class TeacherHomeFragment$$ViewBinder<T extends TeacherHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids makes bind fail rather than
   * leave that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiprefresh, "field 'mSwiprefresh'");
    // castView gives the view the type that T's field declares, so a view id whose class does not
    // match the field is caught here, not at first use.
    target.mSwiprefresh = finder.castView(view, R.id.swiprefresh, "field 'mSwiprefresh'");
    view = finder.findRequiredView(source, R.id.iv_rollcall, "field 'mRollCallImg'");
    target.mRollCallImg = finder.castView(view, R.id.iv_rollcall, "field 'mRollCallImg'");
    view = finder.findRequiredView(source, R.id.rlv_class, "field 'mClassLayout'");
    target.mClassLayout = finder.castView(view, R.id.rlv_class, "field 'mClassLayout'");
    view = finder.findRequiredView(source, R.id.rlv_shedule, "field 'mSheduleLayout'");
    target.mSheduleLayout = finder.castView(view, R.id.rlv_shedule, "field 'mSheduleLayout'");
    view = finder.findRequiredView(source, R.id.rlv_top_banner, "field 'mTopBannerLayout'");
    target.mTopBannerLayout = finder.castView(view, R.id.rlv_top_banner, "field 'mTopBannerLayout'");
    view = finder.findRequiredView(source, R.id.rlv_retake_class, "field 'mMakeUpLayout'");
    target.mMakeUpLayout = finder.castView(view, R.id.rlv_retake_class, "field 'mMakeUpLayout'");
    view = finder.findRequiredView(source, R.id.tv_money_count, "field 'mMoneyCnt'");
    target.mMoneyCnt = finder.castView(view, R.id.tv_money_count, "field 'mMoneyCnt'");
    view = finder.findRequiredView(source, R.id.left_income, "field 'mTotalMoneyCnt'");
    target.mTotalMoneyCnt = finder.castView(view, R.id.left_income, "field 'mTotalMoneyCnt'");
    view = finder.findRequiredView(source, R.id.center_income, "field 'mThisMonthMoneyCnt'");
    target.mThisMonthMoneyCnt = finder.castView(view, R.id.center_income, "field 'mThisMonthMoneyCnt'");
    view = finder.findRequiredView(source, R.id.tv_basetitle_cetener, "field 'mCampusName'");
    target.mCampusName = finder.castView(view, R.id.tv_basetitle_cetener, "field 'mCampusName'");
    view = finder.findRequiredView(source, R.id.iv_basetitle_rightimg, "field 'mMessageView'");
    target.mMessageView = finder.castView(view, R.id.iv_basetitle_rightimg, "field 'mMessageView'");
  }

  /**
   * After this, code that runs late (network callbacks, posted runnables) sees null fields and
   * must skip view work.
   */
  @Override public void unbind(T target) {
    target.mSwiprefresh = null;
    target.mRollCallImg = null;
    target.mClassLayout = null;
    target.mSheduleLayout = null;
    target.mTopBannerLayout = null;
    target.mMakeUpLayout = null;
    target.mMoneyCnt = null;
    target.mTotalMoneyCnt = null;
    target.mThisMonthMoneyCnt = null;
    target.mCampusName = null;
    target.mMessageView = null;
  }
}
