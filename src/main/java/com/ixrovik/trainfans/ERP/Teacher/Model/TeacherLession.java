/*
 * Describes a subject a teacher teaches and its two charging modes, per lesson and per term, each
 * switched on by a "1" flag. lessionTypeCnt counts the enabled modes, getPriceStr and
 * getChargeType branch on them, and getCharge_typeStr maps the charge code to a coloured label.
 */
package com.ixrovik.trainfans.ERP.Teacher.Model;

import android.text.Html;
import android.text.Spanned;

import com.ixrovik.trainfans.Base.BaseResponse;

public class TeacherLession  extends BaseResponse {
  public String subject_id;                  //科目ID
  public String subject_name;                //科目名称
  public String lession_class;               //科目类型 1 - 一对一 2 - 一对多
  public String lession_class_desc;          //科目类型描述
  public String subject_type;                //科目类别 1 - 班组科目 2 - 学位科目
  public String subject_type_desc;           //科目类别描述
  public String total_term;                  //总期数
  public String term_duration;               //课节时长
  public String amount_term;                 //单节收费
  public String amount_batch;                //每期对费
  public String match_id;                    //老师科目匹配ID

  public String charge_term_flag;            //按课节收费标识 0-不启用 1-启用
  public String charge_term_desc;            //按课节收费描述

  public String charge_batch_flag;           //按期收费标识 0-不启用 1-启用
  public String charge_batch_desc;           //按期收费描述

  public String makeup_flag;                 //允许补课 0-不允许1-允许
  public String always_flag;                 //循环开课标识 0-不循环 1-循环

  public String real_name;                   //老师名称
  public String sex;                         //老师性别 male - 男 female - 女
  public String nstatus;                     //课程启用状态

  public int lessionTypeCnt() {
    int cnt = 0;
    if ("1".equals(charge_batch_flag))
      cnt++;
    if ("1".equals(charge_term_flag))
      cnt++;

    return cnt;
  }

  /**
   * With one mode enabled, the per-term check runs first: amount_batch "300" and total_term "10"
   * give "¥300元/期(10课节)". With both modes, the per-lesson price comes first. With none, the result
   * stays empty.
   */
  public String getPriceStr() {
    String price = "";
    if (lessionTypeCnt() == 1) {
      if ("1".equals(charge_batch_flag))//按期
        price = "¥" + amount_batch + "元/期(" + total_term + "课节)";
      else
        price = "¥" + amount_term + "元/课节";
    } else if (lessionTypeCnt() == 2) {
      price = "¥" + amount_term + "元/课节    ¥" + amount_batch + "元/期(" + total_term + "课节)";
    }

    return price;
  }

  /**
   * Returns "1" when term charging is on and the batch flag is exactly "0", and "3" when term
   * charging is on and the batch flag is anything else. It returns "2" whenever the term flag is
   * not "1", whatever the batch flag holds.
   */
  public String getChargeType() {
    if ("1".equals(charge_term_flag)) { //按课节收费
      if ("0".equals(charge_batch_flag))
        return "1";
      else
        return "3";
    } else
      return "2";
  }

  /**
   * Code "3" reaches the last branch, which shows both labels joined by &.
   */
  public Spanned getCharge_typeStr() {
    if ("1".equals(getChargeType())) {
      return Html.fromHtml("<font color='#8f6fe9'>按课节收费</font>");
    } else if ("2".equals(getChargeType())) {
      return Html.fromHtml("<font color='#59a0e5'>按期收费</font>");
    } else {
      return Html.fromHtml("<font color='#8f6fe9'>按课节收费</font>&<font color='#59a0e5'>按期收费</font>");
    }
  }

}
