/*
 * Adds nothing to AttendRecordHomeList; a distinct type with the same date_list.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

public class NoAttendRecordList extends AttendRecordHomeList {
}
