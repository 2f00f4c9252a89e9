/*
 * Copies the twelve title-bar views of a BaseActivity into its fields by resource id, and unbind
 * clears the same twelve fields. AttendClassRecordHomeAct's binder extends this class and calls
 * super.bind first. So the title fields are filled before that activity's own views, and
 * BaseActivity.onCreate then skips its own binding.
 */
package com.ixrovik.trainfans.Base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

/**
 * Binds the title bar of base_title_layout. Every lookup is optional, since some layouts have no
 * title bar.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * An absent id gives a null field, not an error. BaseActivity.initTitleBar null-checks
     * mBackBt, the right-hand views, mSegmentLayout and mSearchLayout. It assumes mSegmentLeft and
     * mSegmentRight exist whenever mSegmentLayout does, and mSearchEt and mSearchCancle whenever
     * mSearchLayout does.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.iv_basetitle_leftimg, null);
        target.mBackBt = finder.castView(view, R.id.iv_basetitle_leftimg, "field 'mBackBt'");
        view = finder.findOptionalView(source, R.id.tv_basetitle_cetener, null);
        target.mCenterTitle = finder.castView(view, R.id.tv_basetitle_cetener, "field 'mCenterTitle'");
        view = finder.findOptionalView(source, R.id.iv_basetitle_rightimg, null);
        target.mRightManagerBt = finder.castView(view, R.id.iv_basetitle_rightimg, "field 'mRightManagerBt'");
        view = finder.findOptionalView(source, R.id.iv_basetitle_rightimg2, null);
        target.mRightSecondManagerBt = finder.castView(view, R.id.iv_basetitle_rightimg2, "field 'mRightSecondManagerBt'");
        view = finder.findOptionalView(source, R.id.tv_basetitle_right, null);
        target.mRightManagerTv = finder.castView(view, R.id.tv_basetitle_right, "field 'mRightManagerTv'");
        view = finder.findOptionalView(source, R.id.tv_basetitle_righttext, null);
        target.mRightText = finder.castView(view, R.id.tv_basetitle_righttext, "field 'mRightText'");
        view = finder.findOptionalView(source, R.id.ll_basetitle_segment, null);
        target.mSegmentLayout = finder.castView(view, R.id.ll_basetitle_segment, "field 'mSegmentLayout'");
        view = finder.findOptionalView(source, R.id.tv_basetitle_segment_left, null);
        target.mSegmentLeft = finder.castView(view, R.id.tv_basetitle_segment_left, "field 'mSegmentLeft'");
        view = finder.findOptionalView(source, R.id.tv_basetitle_segment_right, null);
        target.mSegmentRight = finder.castView(view, R.id.tv_basetitle_segment_right, "field 'mSegmentRight'");
        view = finder.findOptionalView(source, R.id.rlv_basetitle_search, null);
        target.mSearchLayout = finder.castView(view, R.id.rlv_basetitle_search, "field 'mSearchLayout'");
        view = finder.findOptionalView(source, R.id.et_basetitle_search, null);
        target.mSearchEt = finder.castView(view, R.id.et_basetitle_search, "field 'mSearchEt'");
        view = finder.findOptionalView(source, R.id.tv_basetitle_search_cancle, null);
        target.mSearchCancle = finder.castView(view, R.id.tv_basetitle_search_cancle, "field 'mSearchCancle'");
    }

    /**
     * Drops every view reference set by bind so the activity no longer holds them; the subclass
     * binder's unbind calls this before clearing its own fields.
     */
    @Override
    public void unbind(T target) {
        target.mBackBt = null;
        target.mCenterTitle = null;
        target.mRightManagerBt = null;
        target.mRightSecondManagerBt = null;
        target.mRightManagerTv = null;
        target.mRightText = null;
        target.mSegmentLayout = null;
        target.mSegmentLeft = null;
        target.mSegmentRight = null;
        target.mSearchLayout = null;
        target.mSearchEt = null;
        target.mSearchCancle = null;
    }
}
