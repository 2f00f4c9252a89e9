/*
 * Binds the roll-call home screen's container, centre title, helper-sign and sign-class entries,
 * divider and week calendar to the activity's fields by resource id. It first calls the base class
 * binder, and the required lookups fail with an error naming the missing field. Unbinding nulls
 * all six fields after the base class unbind.
 */
package com.ixrovik.trainfans.ERP.RollCall.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class RollCallHomeAct$$ViewBinder<T extends RollCallHomeAct> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.tv_basetitle_cetener, "field 'mCenterTitle'");
        target.mCenterTitle = finder.castView(view, R.id.tv_basetitle_cetener, "field 'mCenterTitle'");
        view = finder.findRequiredView(source, R.id.rlv_helper_sign, "field 'mHelpSignLayout'");
        target.mHelpSignLayout = finder.castView(view, R.id.rlv_helper_sign, "field 'mHelpSignLayout'");
        view = finder.findRequiredView(source, R.id.rlv_sign_class, "field 'mHelpSignClassLayout'");
        target.mHelpSignClassLayout = finder.castView(view, R.id.rlv_sign_class, "field 'mHelpSignClassLayout'");
        view = finder.findRequiredView(source, R.id.vertical_line, "field 'mVerticalLine'");
        // The divider field is a plain View, so the found view is assigned without a cast.
        target.mVerticalLine = view;
        view = finder.findRequiredView(source, R.id.week_calendar, "field 'weekCalendar'");
        target.weekCalendar = finder.castView(view, R.id.week_calendar, "field 'weekCalendar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields afterwards lets async callbacks detect an unbound calendar through a
        // null check.
        super.unbind(target);
        target.mContainer = null;
        target.mCenterTitle = null;
        target.mHelpSignLayout = null;
        target.mHelpSignClassLayout = null;
        target.mVerticalLine = null;
        target.weekCalendar = null;
    }
}
