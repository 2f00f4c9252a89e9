/*
 * Response model with begin_time and term_duration as strings and a term_list of ClassTerm that
 * starts empty.
 */
package com.ixrovik.trainfans.ERP.Class.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class ChangeClassPlanHome extends BaseResponse {
    public String begin_time;
    public String term_duration;
    public ArrayList<ClassTerm> term_list = new ArrayList<>();
}
