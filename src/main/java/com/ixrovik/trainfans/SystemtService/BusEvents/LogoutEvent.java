package com.ixrovik.trainfans.SystemtService.BusEvents;

/**
 * 注销登录
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}
