/*
 * One page of classes; ClassHomeListAct appends excute_list and treats fewer than 10 as the end.
 */
package com.ixrovik.trainfans.ERP.Class.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class ClassList extends BaseResponse {
    public ArrayList<ClassInfo> excute_list = new ArrayList<>();
}
