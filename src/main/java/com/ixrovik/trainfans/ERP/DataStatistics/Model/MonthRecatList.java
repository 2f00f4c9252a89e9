/*
 * Pairs a subject list with a teacher list; both lists start empty rather than null.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Model;

import java.util.ArrayList;

public class MonthRecatList {
    public ArrayList<MonthReactSubject> subject_list = new ArrayList<>();
    public ArrayList<MonthReactTeacher> teacher_list = new ArrayList<>();
}
