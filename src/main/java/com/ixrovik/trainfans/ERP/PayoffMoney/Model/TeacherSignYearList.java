/*
 * Response body for the pay history: a list of years, each holding months, which starts empty.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class TeacherSignYearList extends BaseResponse {
    public ArrayList<TeacherSignYearData> year_list = new ArrayList<>();
}
