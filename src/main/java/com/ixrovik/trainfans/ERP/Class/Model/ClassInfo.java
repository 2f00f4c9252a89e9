/*
 * Models a class as returned in a response: counts and reward texts kept as strings, the teacher
 * lessons, the weekly terms, and a selection flag set on the client. The two helpers derive
 * teacher display data from lession_list.
 */
package com.ixrovik.trainfans.ERP.Class.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLession;

import java.util.ArrayList;
import java.util.Iterator;

public class ClassInfo extends BaseResponse{
    public String excute_id; //班级id
    public String excute_name; //班级名字
    public String excute_charge_type; //收费方式
    public String total_term; //班级所有课程数
    public String pass_term; //班级已经结束的课程数
    public String remain_term; //班级剩余课程数
    public String remind_flag; //温馨提示
    public String begin_time; //开课日期
    public String student_num; //学员数
    public String apply_num; //约课申请人数
    public String subject_name; //科目
    public String reward_desc; //奖励描述
    public String sign_reward; //到班奖励
    public String term_reward; //节奖励
    /**
     * Both lists start empty, so the helpers below can loop over them without creating them first.
     */
    public ArrayList<TeacherLession> lession_list = new ArrayList<>();
    public ArrayList<ClassTerm> term_list = new ArrayList<>();

    public boolean selected; //是否选中,手动设置的

    // MARK: 获取老师名字

    public String getTeacherName() {
        String teacherName = "";
        for(TeacherLession lession : lession_list) {
            // Names are joined with no separator, so teachers A and B give "AB". An empty list
            // gives the empty string.
            teacherName = teacherName + lession.real_name;
        }

        return teacherName;
    }

    public String getTeacherSex() {
        // Only the first lesson's sex is used. With no lessons the value falls back to "male".
        return  (lession_list.size() > 0) ? lession_list.get(0).sex : "male";
    }
}
