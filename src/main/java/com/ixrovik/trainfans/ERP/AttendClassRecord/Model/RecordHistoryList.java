/*
 * Response model whose year_list groups history entries by year; the list starts empty rather than
 * null.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class RecordHistoryList extends BaseResponse {
    public ArrayList<YearRecord> year_list = new ArrayList<>();
}
