/*
 * Plain holder for one renewal-warning row, with every field kept as a string for
 * RenewWarningAdapter to display.
 */
package com.ixrovik.trainfans.ERP.RenewWarning.Model;

public class RenewWarning {
    public String apply_id;
    public String member_id;
    public String real_name;
    public String mobile ;
    public String sex;
    public String excute_charge_type;
    public String excute_name;
    public String remain_term;
}
