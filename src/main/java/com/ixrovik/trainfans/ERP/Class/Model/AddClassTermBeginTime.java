/*
 * Response model with a single string field, apply_begin_date.
 */
package com.ixrovik.trainfans.ERP.Class.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

public class AddClassTermBeginTime extends BaseResponse {
    public String apply_begin_date;
}
