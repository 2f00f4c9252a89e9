package com.ixrovik.trainfans.ERP.RenewWarning.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

public class RewarningSMSContent extends BaseResponse {
    public String receive_desc;
    public String template_title;
    public String template_content;
}
