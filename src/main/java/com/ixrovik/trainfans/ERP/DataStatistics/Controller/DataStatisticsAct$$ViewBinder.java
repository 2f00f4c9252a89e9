/*
 * Binds the statistics screen's tab indicator and view pager after the base activity binder has
 * bound its own views. Unbinding runs the base step first, then sets these two fields to null. A
 * missing view makes findRequiredView fail with a message naming the field.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Controller;


import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class DataStatisticsAct$$ViewBinder<T extends DataStatisticsAct> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mIndicator = finder.castView(finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'"), R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'"), R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
