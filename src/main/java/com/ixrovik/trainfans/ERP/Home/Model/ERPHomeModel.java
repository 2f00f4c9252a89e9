/*
 * Response model for the ERP home screen: it extends BaseResponse with reminder counts, student
 * and teacher totals and term progress, each held as a String, so any arithmetic on them needs
 * parsing first.
 */
package com.ixrovik.trainfans.ERP.Home.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

public class ERPHomeModel extends BaseResponse {
    public String apply_remind_count;//报名提醒个数
    public String course_remind_count;//排课提醒
    public String dynamic_remind_count;//今日动态
    public String excute_remind_count;//消课提醒
    public String org_student_num;//在读学生
    public String org_teacher_num;//组织老师
    public String renew_remind_count;//续费提醒
    public String salary_remind_count;//薪资核算
    public String sign_term;// 学期进度
    public String stat_remind_count;// 教务统计提醒
    public String student_remind_count;//学生提醒
    public String subject_remind_count;//课程科目
    public String teacher_remind_count;//老师提醒
    public String total_term;
}
