/*
 * Same shape as TeacherLessionList, declared in the courses package with no added members.
 */
package com.ixrovik.trainfans.ERP.Courses.Model;

import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLessionList;

public class LessionList extends TeacherLessionList {
}
