/*
 * Event carrying the index of a message receiver to remove.
 */
package com.ixrovik.trainfans.SystemtService.BusEvents;

public class RemoveMsgReceiverEvent {

    //索引
    public int postion;

    public RemoveMsgReceiverEvent(int postion) {
        this.postion = postion;
    }
}
