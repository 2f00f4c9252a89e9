/*
 * Binds the class detail activity's views. After the base binder has run, it finds three required
 * views in the source by id, casts each to its field's type and stores it in the target's
 * indicator, pager and tab layout fields. unbind lets the base clear its fields, then sets these
 * three to null.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melvetix.ui.SimpleViewPagerIndicator.SimpleViewPagerIndicator;
import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.CanForbitScrollViewPager;

public class ClassDetailAct$$ViewBinder<T extends ClassDetailAct> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

      View view;
      // findRequiredView throws when the id is absent from the source, and the quoted text names
      // the field in that error.
      view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
      target.mIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
      view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
      target.mViewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
      view = finder.findRequiredView(source, R.id.tab_bar_layout, "field 'mTabLayout'");
      target.mTabLayout = finder.castView(view, R.id.tab_bar_layout, "field 'mTabLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

      target.mIndicator = null;
      target.mViewPager = null;
      target.mTabLayout = null;
    }
}
