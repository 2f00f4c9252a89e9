/*
 * One class or group a message can target, holding its selection flag and its teachers; the
 * adapter reads the teacher name and sex through the two helpers below.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageClass implements Serializable {

    public boolean selected;//是否被选中
    public String excute_charge_type;
    public String excute_name;
    public String apply_num;
    public String excute_id;

    public ArrayList<MessageTeacher> teacher_list; // 班级老师信息

    public MessageClass(){
        teacher_list = new ArrayList<>();
    }

    public String getTeacherName(){
        String t_name = "";

        // Joins real_name values with no separator, so teachers "A" and "B" give "AB"; an empty
        // list leaves "".
        for (MessageTeacher te: teacher_list) {
            t_name += te.real_name;
        }

        return t_name;
    }

    public String getTeacherSex(){
        // "male" is kept only when the list is empty; otherwise the first teacher's sex is
        // returned as it is.
        String t_sex = "male";

        if(teacher_list.size() > 0){
            MessageTeacher firstTeacher = teacher_list.get(0);
            t_sex = firstTeacher.sex;
        }
        return t_sex;
    }

}
