/*
 * A month entry identical to TeacherMonthData, with no added fields.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherMonthData;

public class MonthRecord extends TeacherMonthData {
}
