package com.ixrovik.trainfans.ERP.PayoffMoney.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

import java.util.ArrayList;

public class TeacherSignDateList extends BaseResponse{

	public String month_code;
	public String term_desc;
	public String sign_term;
	public String total_term;
	public String salary_desc;
	public String sign_reward;
	public ArrayList<TeacherSignDate> sign_term_list = new ArrayList<>();
	public String real_name;

	public int termCnt = 0;

	/**
	 * Counts the entries' term_list sizes into termCnt, afresh on each call, and returns that
	 * value. Every entry's term_list must be non-null.
	 */
	public int getTermCnt() {
		termCnt = 0;
		for (int i = 0; i < sign_term_list.size(); i++) {
			termCnt = termCnt + sign_term_list.get(i).term_list.size();
		}
		return termCnt;
	}
}
