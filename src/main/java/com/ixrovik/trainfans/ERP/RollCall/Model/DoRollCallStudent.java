/*
 * Carries one roster student for roll call; isSelected picks the row's icon and counts toward
 * DoRollCallHomeList.getSignReward.
 */
package com.ixrovik.trainfans.ERP.RollCall.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

/**
 * 类说明：执行点名学生实体
 */
public class DoRollCallStudent extends BaseResponse {
    public String sub_id;
    public String real_name;
    public String remain_term;
    public String total_term;
    public boolean isSelected;
    public String member_id;
}
