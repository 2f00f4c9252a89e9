package com.ixrovik.trainfans.ERP.RenewWarning.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class RenewWarningHomeList extends BaseResponse {
    public String warning_desc;
    public String warning_term;
    public ArrayList<RenewWarning> warning_list = new ArrayList<>();
}
