/*
 * Wraps excute_list of MessageClass entries, which starts empty rather than null.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Model;

import java.util.ArrayList;

public class MessageClassList {
    public ArrayList<MessageClass> excute_list = new ArrayList<>();
}
