package com.ixrovik.trainfans.UserCenter.Home.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class UsercenterHomeFragment$$ViewBinder<T extends UsercenterHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_basetitle_cetener, "field 'mCenterTitle'");
    target.mCenterTitle = finder.castView(view, R.id.tv_basetitle_cetener, "field 'mCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tv_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_mobile, "field 'mUserMobile'");
    target.mUserMobile = finder.castView(view, R.id.tv_user_mobile, "field 'mUserMobile'");
    view = finder.findRequiredView(source, R.id.tv_campus_name, "field 'mCampusName'");
    target.mCampusName = finder.castView(view, R.id.tv_campus_name, "field 'mCampusName'");
    view = finder.findRequiredView(source, R.id.rlv_change_logo, "field 'mChangeLogoLayout'");
    target.mChangeLogoLayout = finder.castView(view, R.id.rlv_change_logo, "field 'mChangeLogoLayout'");
  }

  @Override public void unbind(T target) {
    target.mCenterTitle = null;
    target.mUserName = null;
    target.mUserMobile = null;
    target.mCampusName = null;
    target.mChangeLogoLayout = null;
  }
}
