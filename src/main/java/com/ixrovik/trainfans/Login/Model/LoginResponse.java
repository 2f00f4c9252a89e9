/*
 * Login reply data added on top of the base response status. campusList starts as an empty list,
 * so it is not null unless it is reassigned.
 */
package com.ixrovik.trainfans.Login.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

import java.util.ArrayList;

/**
 * @function: 登录返回数据
 */
public class LoginResponse extends BaseResponse {

    public String login_real_name;

    public String login_head_pic;

    public String login_mobile;

    public String is_init_password;

    public String login_member_id;

    public ArrayList<Institution> campusList = new ArrayList<>();
}
