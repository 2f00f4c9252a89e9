/*
 * Holds one campus entry from the login reply and maps its relation_type code to role checks.
 */
package com.ixrovik.trainfans.Login.Model;

/**
 * @function: 机构详情
 */
public class Institution {
    public String relation_id;//关系id

    public String campus_id;//机构id

    public String org_id;//总校id

    public String mobile;//手机号

    public String relation_type;//用户标识

    public String campus_pic;//品牌logo

    public String campus_short_name;//机构名称

    /**
     * Only this check requires an exact "2". The others use endsWith, so "13" also satisfies
     * isInstitutionManager. A null relation_type throws NullPointerException in all four.
     */
    public boolean isTeacherRole(){
        return relation_type.equals("2");
    }

    public boolean isInstitutionManager(){
        return relation_type.endsWith("3");
    }

    public boolean isPresidentRole(){
        return relation_type.endsWith("4");
    }

    public boolean isSystemManager(){
        return relation_type.endsWith("5");
    }
}
