/*
 * Binds the five banner views of ClassAttendenceCheckAct on top of the base activity binder. bind
 * calls super first and then assigns each field from its view ID. unbind lets super clear the base
 * fields, then nulls the five.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;


import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class ClassAttendenceCheckAct$$ViewBinder<T extends ClassAttendenceCheckAct> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);


    // Each lookup is required, so a layout that lacks any of these IDs makes bind fail with an
    // exception naming the field.
    target.mBanerTip = (android.widget.LinearLayout) finder.castView(
        finder.findRequiredView(source, R.id.rlv_header_tipview, "field 'mBanerTip'"), R.id.rlv_header_tipview, "field 'mBanerTip'");
    target.mTermCnt = (android.widget.TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_attend_count, "field 'mTermCnt'"), R.id.tv_attend_count, "field 'mTermCnt'");
    target.mTermDesc = (android.widget.TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_attend_title, "field 'mTermDesc'"), R.id.tv_attend_title, "field 'mTermDesc'");
    target.mRewardCnt = (android.widget.TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_money_count, "field 'mRewardCnt'"), R.id.tv_money_count, "field 'mRewardCnt'");
    target.mRewardDesc = (android.widget.TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_money_count_title, "field 'mRewardDesc'"), R.id.tv_money_count_title, "field 'mRewardDesc'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mBanerTip = null;
    target.mTermCnt = null;
    target.mTermDesc = null;
    target.mRewardCnt = null;
    target.mRewardDesc = null;
  }
}
