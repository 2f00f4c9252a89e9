package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

import com.ixrovik.trainfans.Base.BaseFragment;

public class CSTeacherFragment extends BaseFragment {
    public void setOnSelctedConditionCallback(com.ixrovik.trainfans.Widgt.popupwindow.PXFScheduleConditionPW.OnSelctedConditionCallback callback) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void lazyLoad() {
    }
}
