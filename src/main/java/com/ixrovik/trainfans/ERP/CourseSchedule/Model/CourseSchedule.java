/*
 * Response model with no fields beyond those inherited from BaseResponse.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

public class CourseSchedule extends BaseResponse {
}
