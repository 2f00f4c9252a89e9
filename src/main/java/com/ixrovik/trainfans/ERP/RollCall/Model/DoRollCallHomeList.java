/*
 * Describes one roll-call session before it is run, with its roster in student_list, and prices
 * the session from the per-student sign_reward string. getSignReward charges one reward when
 * divide_type is "2" and otherwise charges the reward once per selected student;
 * getSingleSignReward parses the reward on its own.
 */
package com.ixrovik.trainfans.ERP.RollCall.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

import java.util.ArrayList;

/**
 * 类说明：执行点名数据对象
 */
public class DoRollCallHomeList extends BaseResponse {
    public String term_begin_time;
    public String excute_name;
    public String excute_id;
    public String course_id;
    public String lession_class;
    public String term_duration;
    public String sign_reward;
    public String excute_charge_type; // 排课性质
    public String divide_type;
    public ArrayList<DoRollCallStudent> student_list = new ArrayList<>();

    public  Float getSignReward() {
        float rewards = 0;
        if ("2".equals(divide_type)) {
            rewards = getSingleSignReward();
        } else {
            // Example: sign_reward "30" with three of five students selected gives 30 × 3 = 90;
            // with none selected the charge is 0.
            int selectedStudentCount = 0;
            //根据选中的学生个数计算本次消课
            for (DoRollCallStudent doRollCallStudent : student_list) {
                if (doRollCallStudent.isSelected) {
                    selectedStudentCount++;
                }
            }
            // A missing or non-numeric sign_reward counts as 0, here and in getSingleSignReward.
            try {
                rewards = Float.parseFloat(sign_reward) * selectedStudentCount;
            } catch (Exception exception) {
                rewards = 0;
            }
        }
        return rewards;
    }

    public float getSingleSignReward() {
        try {
            return Float.parseFloat(sign_reward);
        } catch (Exception exception) {
            return 0;
        }
    }
}
