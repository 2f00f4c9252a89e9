/*
 * Update check response: BaseResponse plus four strings, so is_force and update_flag must be
 * compared as text.
 */
package com.ixrovik.trainfans.ERP.Home.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

public class UpdateModel extends BaseResponse {
    public String update_flag;
    public String update_url;
    public String update_content;
    public String is_force;
}
