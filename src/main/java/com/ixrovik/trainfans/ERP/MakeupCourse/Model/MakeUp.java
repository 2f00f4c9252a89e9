/*
 * A single makeup record, kept in a list by the activity and shown row by row by the adapter.
 */
package com.ixrovik.trainfans.ERP.MakeupCourse.Model;

public class MakeUp {

    public String real_name;
    public String sex;
    public String excute_charge_type;
    public String excute_name;
    public String term_duration_real;
    public String term_begin_real_time;
    public String sub_id;
}
