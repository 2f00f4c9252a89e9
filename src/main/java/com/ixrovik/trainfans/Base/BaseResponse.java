/*
 * Status fields shared by responses; isSuccess is true only when RET_CODE equals "000000", and
 * false when it is null.
 */
package com.ixrovik.trainfans.Base;

public class BaseResponse {
    public String RET_CODE;
    public String RET_DESC;

    public boolean isSuccess() {
        return "000000".equals(RET_CODE);
    }
}
