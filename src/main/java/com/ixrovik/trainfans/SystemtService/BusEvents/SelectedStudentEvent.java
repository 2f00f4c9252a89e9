/*
 * Event carrying one Student object, set at construction and passed on unchanged.
 */
package com.ixrovik.trainfans.SystemtService.BusEvents;

import com.ixrovik.trainfans.ERP.StudentList.Model.Student;

public class SelectedStudentEvent {

    //选中的学生
    public Student mStudent;

    public SelectedStudentEvent(Student s) {
        this.mStudent = s;
    }
}
