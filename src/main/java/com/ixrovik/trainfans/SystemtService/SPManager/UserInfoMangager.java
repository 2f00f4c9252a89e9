/*
 * Stores and reads the logged-in user's identity, institution details and session key through
 * static methods that each take a Context. Every method first calls getPreferencesUtil, which
 * creates the shared PreferencesUtil once and then reuses it. Login data is written by
 * saveUserBaseInfo, saveinstitutionInfo and saveAppSessionKey, and the getters read the same keys
 * back. isLogined checks the member and org ids, and clearLoginData blanks the identity keys. The
 * password is the one value kept only in a static field, not in preferences.
 */
package com.ixrovik.trainfans.SystemtService.SPManager;

import android.content.Context;

import com.melvetix.utils.PreferencesUtil;
import com.melvetix.utils.TextUtil;
import com.ixrovik.trainfans.Api.ApiInterface;
import com.ixrovik.trainfans.Login.Model.Institution;
import com.ixrovik.trainfans.Login.Model.LoginResponse;

public class UserInfoMangager {

    /**
     * Store name given to PreferencesUtil by getPreferencesUtil; every key below is read and
     * written through that one instance.
     */
    public final static String USER_INFO = "userinfo_propertiesInfo";
    /*内容存储*/
    public static PreferencesUtil mInfoUtil = null;

    /**
     * Lazily creates the shared instance with the first Context passed in. Later calls return it
     * whatever their Context, and only recreate it if mInfoUtil has been set back to null.
     */
    private static PreferencesUtil getPreferencesUtil(Context context) {
        if (mInfoUtil == null)
            mInfoUtil = new PreferencesUtil(context, USER_INFO);

        return mInfoUtil;
    }

    /**
     * 保存当前登录的用户ID
     *
     * @param context  上下文对象
     * @param memberId 当前成员ID
     */
    public static void saveLoginMemberId(Context context, String memberId) {
        mInfoUtil = getPreferencesUtil(context);
        mInfoUtil.putString("loginMemberId", memberId);
    }

    /**
     * 获取当前登录用户ID
     */
    public static String getLoginMemberId(Context context) {
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("loginMemberId");
    }

    /** 我所关联的org_id  账户org_id  所有机构统一的 (特殊，非特殊) */
    public static String getOrgId(Context context) {
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("org_id");
    }

    /** 我所关联的校区ID  账户关联的校区ID*/
    public static String getCampusId(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("campus_id");
    }

    /**
     * 机构和个人统一ID  关联ID
     */
    public static String getRelationId(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("relation_id");
    }

    /**
     * 获取relation_type 登录账号类型
     * @return 2老师机构老师  其他为机构创建者和管理人员
     */
    public static String getRelationType(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("relation_type");
    }

    /**
     * 保存当前机构相关信息
     */
    public static void saveinstitutionInfo(Context context, Institution institution){
        mInfoUtil = getPreferencesUtil(context);
        // campus_mobile, campus_pic and campus_short_name are written here but are not blanked by
        // clearLoginData.
        mInfoUtil.putString("relation_id", institution.relation_id);
        mInfoUtil.putString("campus_mobile", institution.mobile);
        mInfoUtil.putString("org_id", institution.org_id);
        mInfoUtil.putString("campus_id", institution.campus_id);
        mInfoUtil.putString("relation_type", institution.relation_type);
        mInfoUtil.putString("campus_pic", institution.campus_pic);
        mInfoUtil.putString("campus_short_name", institution.campus_short_name);

    }

    /**
     * 保存登录用户的基本信息  ID 头像 姓名 手机
     */
    public static void saveUserBaseInfo(Context context, LoginResponse response) {
        mInfoUtil = getPreferencesUtil(context);
        // This uses the same key as saveLoginMemberId, so whichever runs last wins; userMobile is
        // likewise shared with saveUserMobile.
        mInfoUtil.putString("loginMemberId", response.login_member_id);
        mInfoUtil.putString("userHeadPic", response.login_head_pic);
        mInfoUtil.putString("userRealName", response.login_real_name);
        mInfoUtil.putString("userMobile", response.login_mobile);
    }



    /**
     * 用户是否登录了
     *
     * @param context 上下文
     * @return true 登录了，false 未登录
     */
    public static boolean isLogined(Context context) {
        // Logged in means both the member id and the org id pass TextUtil.isEmpty. A member id
        // alone, as saved by saveLoginMemberId or saveUserBaseInfo without saveinstitutionInfo, is
        // not enough.
        if (!TextUtil.isEmpty(getLoginMemberId(context))
                && getLoginMemberId(context).length() != 0
                && !TextUtil.isEmpty(getOrgId(context))
                )
            return true;
        return false;
    }

    /**
     * 清除登录信息
     */
    public static void clearLoginData(Context context)
    {
        mInfoUtil = getPreferencesUtil(context);

        // Writes empty strings over these five identity keys only. The user name, mobile and head
        // picture, the institution's name, mobile and picture, the session key and the in-memory
        // password all stay.
        mInfoUtil.putString("relation_id", "");
        mInfoUtil.putString("org_id", "");
        mInfoUtil.putString("campus_id", "");
        mInfoUtil.putString("relation_type", "");
        mInfoUtil.putString("loginMemberId", "");
    }

    /**
     * 是否为机构角色
     */
    public static boolean getIsInstitutionRole(Context context){

        mInfoUtil = getPreferencesUtil(context);
        String relationRole = mInfoUtil.getString("relation_type");
        // Only the exact string "2" counts as a teacher. A null, empty or any other value,
        // including the empty value left by clearLoginData, returns true.
        if ("2".equals(relationRole)) {
            return false;
        }
        return true;
    }

    /**
     *  获取当前机构角色
     *  relation_type 登录账号类型
     * @return  2老师  其他为机构创建者和管理人员
     */
    public static String getInstitutionRole(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("relation_type");
    }

    /**
     * 机构简称
     */
    public static String getInstitutionName(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("campus_short_name");
    }

    /**
     * 机构手机号
     */
    public static String getInstitutionMobile(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("campus_mobile");
    }

    /**
     * 机构头像
     */
    public static String getInstitutioHeadPic(Context context){
        mInfoUtil = getPreferencesUtil(context);
        // The campus picture is stored as a path and prefixed with ApiInterface.BASE_URL on each
        // read. The prefix is added even when the stored value is empty.
        return ApiInterface.BASE_URL + mInfoUtil.getString("campus_pic");
    }

    /** 获取用户名称 */
    public static String getUserName(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("userRealName");
    }

    /** 获取用户手机  */
    public static String getUserMobile(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("userMobile");
    }

    /** 获取用户头像 */
    public static String getUserHeadPic(Context context){
        mInfoUtil = getPreferencesUtil(context);
        // Applies the same BASE_URL prefixing as getInstitutioHeadPic to the stored user head
        // picture path.
        return ApiInterface.BASE_URL + mInfoUtil.getString("userHeadPic");
    }

    /** 保存会话 */
    public static void saveAppSessionKey(Context context, String appSessionKey) {
        mInfoUtil = getPreferencesUtil(context);
        mInfoUtil.putString("appSessionKey", appSessionKey);
    }

    /**
     * 获取用户会话
     */
    public static String getAppSessionKey(Context context) {
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("appSessionKey");
    }

    /** 保存登录的手机号 */
    public static void saveUserMobile(Context context, String mobile) {
        mInfoUtil = getPreferencesUtil(context);
        mInfoUtil.putString("userMobile", mobile);
    }

    /** 登录密码只留在内存里(强制改密后用新密码重新登录), 不写入偏好 */
    private static String mUserPsd;

    public static void saveUserPsd(Context context, String psd) {
        mInfoUtil = getPreferencesUtil(context);
        // Only the static field is set. The preferences instance is created but nothing is written
        // to it, so the password is gone once the process ends.
        mUserPsd = psd;
    }

    public static String getUserPsd(Context context) {
        mInfoUtil = getPreferencesUtil(context);
       // Returns null until saveUserPsd has run in the current process.
       return mUserPsd;
    }

}
