/*
 * Response carrying one page of attendance records as a list of day groups.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class AttendRecordHomeList extends BaseResponse {
    public ArrayList<AttendRecordTermList> date_list = new ArrayList<>();
}
