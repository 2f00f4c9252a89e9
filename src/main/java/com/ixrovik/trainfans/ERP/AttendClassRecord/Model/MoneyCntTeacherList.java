/*
 * Response listing per-teacher figures, each with a subject breakdown in subject_list.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class MoneyCntTeacherList extends BaseResponse {
    public ArrayList<MoneyCntTeacherListData> teacher_list = new ArrayList<>();
}
