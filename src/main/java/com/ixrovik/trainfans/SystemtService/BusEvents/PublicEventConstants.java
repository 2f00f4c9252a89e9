/*
 * Titles for PublicStringEvent notifications. The value of each constant is exactly its own name.
 * Senders and receivers match an event by comparing its title with the same constant.
 */
package com.ixrovik.trainfans.SystemtService.BusEvents;

/**
 * 公共的常量标题
 */

public class PublicEventConstants {
    public static final String POWER_CHANGE_PSD_SUCCESS = "POWER_CHANGE_PSD_SUCCESS";
    public static final String ROLLCALL_SUCCESS = "ROLLCALL_SUCCESS";
    public static final String FLOW_CLASS_SUCCESS = "FLOW_CLASS_SUCCESS";
    public static final String CHANGE_CLASSBEGINTIME = "CHANGE_CLASSBEGINTIME";
    public static final String CHANGE_CLASS_TERM_SUCCESS = "CHANGE_CLASS_TERM_SUCCESS";
    public static final String ADD_CLASS_TERM_SUCCESS = "ADD_CLASS_TERM_SUCCESS";
    public static final String CHANGE_CLASS_PLAN_SUCCESS = "CHANGE_CLASS_PLAN_SUCCESS";
}
