package com.ixrovik.trainfans.SystemtService.BusEvents;

/**
 * 切换机构
 */
public class ChangeInstitutionEvent {
    public ChangeInstitutionEvent() {
    }
}
