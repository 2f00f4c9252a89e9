/*
 * Message subtype with no fields of its own, so it carries exactly what Message carries.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Model;

import com.ixrovik.trainfans.ERP.Message.Model.Message;

public class MessageHistory extends Message {
}
