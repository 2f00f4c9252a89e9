/*
 * Plain public-field holder for one message entry's title, content, id, icon, footer title and
 * creation time.
 */
package com.ixrovik.trainfans.ERP.Message.Model;

public  class Message {
    public String dynamic_title;
    public String dynamic_content;
    public String dynamic_id;
    public String icon_src;
    public String dynamic_foot_title;
    public String create_time;
}
