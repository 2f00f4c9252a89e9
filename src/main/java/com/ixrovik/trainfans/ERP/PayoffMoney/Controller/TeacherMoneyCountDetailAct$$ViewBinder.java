/*
 * Binds the activity's summary banner, its four text views and its two fragment frames from the
 * source, each looked up by resource id and cast to the field's type, after the base binder has
 * bound its own fields. Unbind clears the same seven fields after the base unbind, so the field
 * list in bind and unbind must stay in step.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;


import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class TeacherMoneyCountDetailAct$$ViewBinder<T extends com.ixrovik.trainfans.ERP.PayoffMoney.Controller.TeacherMoneyCountDetailAct> extends com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the source, and the quoted field name is the
   * description used in that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    target.mBanerTip = finder.castView(finder.findRequiredView(source, R.id.rlv_header_tipview, "field 'mBanerTip'"), R.id.rlv_header_tipview, "field 'mBanerTip'");
    target.mTermCnt = finder.castView(finder.findRequiredView(source, R.id.tv_attend_count, "field 'mTermCnt'"), R.id.tv_attend_count, "field 'mTermCnt'");
    target.mTermDesc = finder.castView(finder.findRequiredView(source, R.id.tv_attend_title, "field 'mTermDesc'"), R.id.tv_attend_title, "field 'mTermDesc'");
    target.mRewardCnt = finder.castView(finder.findRequiredView(source, R.id.tv_money_count, "field 'mRewardCnt'"), R.id.tv_money_count, "field 'mRewardCnt'");
    target.mRewardDesc = finder.castView(finder.findRequiredView(source, R.id.tv_money_count_title, "field 'mRewardDesc'"), R.id.tv_money_count_title, "field 'mRewardDesc'");
    target.leftFrameLayout = finder.castView(finder.findRequiredView(source, R.id.left_fragment, "field 'leftFrameLayout'"), R.id.left_fragment, "field 'leftFrameLayout'");
    target.rightFrameLayout = finder.castView(finder.findRequiredView(source, R.id.right_fragment, "field 'rightFrameLayout'"), R.id.right_fragment, "field 'rightFrameLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing each reference means the activity no longer holds these views once unbound.
    target.mBanerTip = null;
    target.mTermCnt = null;
    target.mTermDesc = null;
    target.mRewardCnt = null;
    target.mRewardDesc = null;
    target.leftFrameLayout = null;
    target.rightFrameLayout = null;
  }
}
