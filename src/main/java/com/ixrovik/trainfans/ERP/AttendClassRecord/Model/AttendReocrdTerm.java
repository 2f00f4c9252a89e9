/*
 * An attendance-list lesson that reuses every TeacherSign field unchanged.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSign;

public class AttendReocrdTerm extends TeacherSign {
}
