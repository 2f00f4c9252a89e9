/*
 * Event whose only payload is a title string set at construction.
 */
package com.ixrovik.trainfans.SystemtService.BusEvents;

/**
 * 通知接受标题
 */

public class PublicStringEvent {
    public String eventTitle = "";

    public PublicStringEvent(String eventTitle) {
        this.eventTitle = eventTitle;
    }
}
