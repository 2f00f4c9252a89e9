package com.ixrovik.trainfans.ERP.RollCall.Model;

public class DollData {
    public String date_code;
    public String remind_flag;
}
