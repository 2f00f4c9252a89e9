/*
 * Reuses the teacher fragment's search, paging and selection logic. It overrides only loadData, so
 * it requests students and passes student_list to setConditions.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.ERP.StudentList.Model.StudentList;

/**
 * 课程表筛选---学员列表, 与老师列表相同, 只是请求 12102353
 */
public class CSStudentFragment extends CSTeacherFragment {
	@Override
	protected void loadData() {
		ApiProvider.getInstance().requestCSStudentHomeList(new ConditionObserver<StudentList>() {
			@Override
			public void onNext(StudentList studentList) {
				setConditions(studentList.student_list);
			}
		}, mQuery.getText().toString(), String.valueOf(mPage));
	}
}
