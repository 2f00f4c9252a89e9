/*
 * One page of makeup records; makeup_list starts empty rather than null.
 */
package com.ixrovik.trainfans.ERP.MakeupCourse.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

import java.util.ArrayList;

public class MakeUpHomeList extends BaseResponse {

    public ArrayList<MakeUp> makeup_list = new ArrayList<>();

}
