/*
 * Holds one teacher's record as strings and turns its commission settings into display text:
 * rise_type picks one coloured label, and the two divide flags are counted and combined into
 * another. Each check compares against a string literal, so null or unexpected values take the
 * fallback branch.
 */
package com.ixrovik.trainfans.ERP.Teacher.Model;

import android.text.Html;
import android.text.Spanned;

public class Teacher {
  public String member_id;        //老师ID
  public String real_name;        //老师名称
  public String mobile;           //老师手机号码
  public String sex;              //老师性别male - 男 female - 女
  public String nstatus;          //老师状态 1 - 在职 2 - 已离职

  public String relation_id;      //老师科目ID

  public String skill_subject_desc;//老师主教科目名称

  public String para_name;        //老师状态描述

  public String rise_type;        //提成波动类别（1 - 百分比 2 - 固定金额）
  public String rise_type_desc;   //提成波动类别描述
  public String rise_default_data;//提成波动固定金额的值

  public String divide_prop_flag; //分成比例启用状态（1 - 启用 0 - 不启用）
  public String divide_prop_desc; //分成比例描述
  public String divide_prop_data; //分成比例百分比

  public String divide_amount_flag;//分成固定金额启用状态（1 - 启用 0 - 不启用）
  public String divide_amount_desc;//分成固定金额描述
  public String divide_amount_data;//分成固定金额

  public boolean isBoy(){
    return "male".equals(sex);
  }

  /**
   * Counts the enabled split modes; only the exact string "1" counts, so the result is 0, 1 or 2.
   */
  public int getSeparateCnt(){
    int cnt = 0;
    if ("1".equals(divide_prop_flag))
      cnt++;
    if ("1".equals(divide_amount_flag))
      cnt++;

    return cnt;
  }

  /**
   * Builds one HTML-coloured label: both flags "1" gives fixed ratio & fixed amount, a single flag
   * gives that label alone, and no flag gives plain "none".
   */
  public Spanned getSeparateTypeStr() {
    if ("1".equals(divide_prop_flag)) { //有百分比
      if ("1".equals(divide_amount_flag))//有固定金额
        return Html.fromHtml("<font color='#f67d53'>固定比例</font>&"
                + "<font color='#feb747'>固定金额</font>");
      else
        return Html.fromHtml("<font color='#f67d53'>固定比例</font>");
    }
    else if ("1".equals(divide_amount_flag)) //有固定金额
      return Html.fromHtml("<font color='#feb747'>固定金额</font>");

    return Html.fromHtml("无");
  }

  public Spanned getFluctuateStr() {
    if ("1".equals(rise_type)) {  //百分比
      return Html.fromHtml("<font color='#15b98b'>固定比例</font>");
    } else if ("2".equals(rise_type)) {    //固定金额
      return Html.fromHtml("<font color='#529ce7'>固定金额</font>");
    } else {
      return Html.fromHtml("无");
    }
  }
}
