/*
 * Wraps a list of message history entries, starting empty rather than null.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Model;

import java.util.ArrayList;

public class MessageHistoryList {
    public ArrayList<MessageHistory> dynamic_list;
    public MessageHistoryList(){
        dynamic_list = new ArrayList<>();
    }
}
