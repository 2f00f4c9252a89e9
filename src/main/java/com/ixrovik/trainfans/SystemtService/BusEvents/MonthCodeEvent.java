/*
 * Event carrying a month code derived from a date string given at construction.
 */
package com.ixrovik.trainfans.SystemtService.BusEvents;

import com.melvetix.utils.TimeUtil;

public class MonthCodeEvent {
    public String monthCode = "";

    public MonthCodeEvent(String dateString) {
        // Parses the string with TimeUtil and then formats it as a month, so blank or malformed
        // input gives whatever those two helpers return.
        monthCode = TimeUtil.formatMonth(TimeUtil.parseDate(dateString));
    }
}
