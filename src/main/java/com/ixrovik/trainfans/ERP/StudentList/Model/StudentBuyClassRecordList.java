package com.ixrovik.trainfans.ERP.StudentList.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class StudentBuyClassRecordList extends BaseResponse {
    public ArrayList<StudentBuyClassRecord> record_list = new ArrayList<>();
}
