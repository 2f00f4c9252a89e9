/*
 * Adds nothing to MonthIncome; MonthRecatList uses it as its subject row type.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Model;

public class MonthReactSubject extends MonthIncome {
}
