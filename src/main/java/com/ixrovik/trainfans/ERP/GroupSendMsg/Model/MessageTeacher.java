/*
 * Holds real_name and sex, and is Serializable so it can pass through Java serialization.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Model;

import java.io.Serializable;

public class MessageTeacher implements Serializable {
    public String real_name;
    public String sex;
}
