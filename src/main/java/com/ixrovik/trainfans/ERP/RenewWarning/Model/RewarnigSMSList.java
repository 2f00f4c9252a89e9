package com.ixrovik.trainfans.ERP.RenewWarning.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class RewarnigSMSList extends BaseResponse {
    public ArrayList<RewarningSMS> dynamic_list = new ArrayList<>();
}
