/*
 * App-wide constants: the version name and code, and a display item limit.
 */
package com.ixrovik.trainfans.SystemtService.Config;

public class Config {

    //当前app版本号
    public static final String VERSION = "1.0.0";
    /**
     * The version code is kept as a string, not as an int.
     */
    public static final String VERSION_CODE = "100";

    // 显示最大的条数
    public static final int maxItem = 10;

}
