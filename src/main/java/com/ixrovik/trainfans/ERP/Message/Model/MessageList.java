/*
 * Response wrapper whose dynamic_list MessageListAct appends page by page; the list starts empty.
 */
package com.ixrovik.trainfans.ERP.Message.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class MessageList extends BaseResponse {
    public ArrayList<Message> dynamic_list = new ArrayList<>();
}
