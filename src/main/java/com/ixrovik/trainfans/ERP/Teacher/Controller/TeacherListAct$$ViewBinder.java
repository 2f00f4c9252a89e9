package com.ixrovik.trainfans.ERP.Teacher.Controller;

import android.view.View;

import butterknife.ButterKnife;

public class TeacherListAct$$ViewBinder<T extends com.ixrovik.trainfans.ERP.Teacher.Controller.TeacherListAct> extends com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, com.ixrovik.trainfans.R.id.container_layout, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mContainer = null;
  }
}
