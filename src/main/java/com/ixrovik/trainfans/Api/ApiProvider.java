/*
 * Wraps every backend call the app makes behind one lazily created singleton that holds a
 * Retrofit-built ApiInterface and an application Context. Every public request method except
 * getRecommendBorrow follows the same path. It starts from getCommanRequestJSON, which holds the
 * device, version, login, org, campus, role and session fields. It adds its own keys, and
 * getRequestStr wraps the result with a transaction code as {"TX_CODE":..., "commandInfo":...}.
 * The JSON string goes to one ApiInterface method, gets RxUtils.applySchedulers, and is subscribed
 * by the caller's Observer. initialize(Context) must run before the first getInstance(), because
 * building the instance runs init with whatever mContext holds at that moment.
 */
package com.ixrovik.trainfans.Api;

import android.content.Context;
import android.util.Log;

import com.melvetix.base64.Base64;
import com.melvetix.net.RetrofitSingleton;
import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.RxUtils;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.AttendRecordHomeList;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.MoneyCntTeacherList;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.NoAttendRecordList;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.RecordHistoryList;
import com.ixrovik.trainfans.ERP.Class.Model.AddClassTermBeginTime;
import com.ixrovik.trainfans.ERP.Class.Model.ChangeClassPlanHome;
import com.ixrovik.trainfans.ERP.Class.Model.ClassCourseList;
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;
import com.ixrovik.trainfans.ERP.Class.Model.ClassList;
import com.ixrovik.trainfans.ERP.Class.Model.ClassStudentList;
import com.ixrovik.trainfans.ERP.CourseSchedule.Model.CourseSchedule;
import com.ixrovik.trainfans.ERP.CourseSchedule.Model.ScheduleTable;
import com.ixrovik.trainfans.ERP.Courses.Model.LessionList;
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthIncomeHomeList;
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthRecatList;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageClassList;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageHistoryList;
import com.ixrovik.trainfans.ERP.Home.Model.ERPHomeModel;
import com.ixrovik.trainfans.ERP.Home.Model.UpdateModel;
import com.ixrovik.trainfans.ERP.MakeupCourse.Model.MakeUpHomeList;
import com.ixrovik.trainfans.ERP.Message.Model.MessageList;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherExcuteList;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherMoneyList;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignDateList;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignYearList;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RenewWarningHomeList;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RewarnigSMSList;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RewarningSMSContent;
import com.ixrovik.trainfans.ERP.RollCall.Model.DoRollCallHomeList;
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallCourseHome;
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallDetailList;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.ERP.StudentList.Model.StudentBuyClassRecordList;
import com.ixrovik.trainfans.ERP.StudentList.Model.StudentClassList;
import com.ixrovik.trainfans.ERP.StudentList.Model.StudentList;
import com.ixrovik.trainfans.ERP.Teacher.Model.Teacher;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherClassList;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLession;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLessionList;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherList;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherStudentList;
import com.ixrovik.trainfans.ERP.TeacherHome.Model.TeacherHomeModel;
import com.ixrovik.trainfans.Login.Model.InstitutionList;
import com.ixrovik.trainfans.Login.Model.LoginResponse;
import com.ixrovik.trainfans.Recovery.Model.ArticleList;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * The only instance lives in SingletonHolder, and there is no instance state: the Retrofit service
 * and the Context are static fields shared by every call, and each method builds a fresh request
 * object.
 */
public class ApiProvider {
    /**
     * Set once, by init, when SingletonHolder is first loaded; every request method dereferences
     * it, so it is non-null only after the instance exists.
     */
    private static ApiInterface apiService = null;

    /**
     * Used by getCommanRequestJSON to read the stored login data and by every error handler to
     * show its toast. It is assigned only while still null, so the first Context passed to
     * initialize wins and later ones are ignored.
     */
    private static Context mContext = null;

    /**
     * Private, so the only construction happens in SingletonHolder's static initializer; init
     * therefore runs exactly once per process.
     */
    private ApiProvider() {
        init();
    }

    /**
     * Initialization-on-demand holder: the JVM loads this nested class, and so creates INSTANCE,
     * only on the first access to SingletonHolder.INSTANCE. Class initialization is thread-safe,
     * so concurrent first calls still build a single ApiProvider.
     */
    private static class SingletonHolder {
        private static final ApiProvider INSTANCE = new ApiProvider();
    }

    /**
     * Returns the shared instance without touching mContext. If this is the first access ever,
     * init runs with mContext still null and the RetrofitSingleton is set up without a Context,
     * and a later initialize cannot rerun init.
     */
    public static ApiProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * Stores the Context first and only then touches SingletonHolder, which is what makes init see
     * a non-null context on a fresh start. Calling it again after the first time only returns the
     * existing instance; it does not replace the Context or rebuild Retrofit.
     */
    public static ApiProvider initialize(Context context) {
        if (mContext == null) {
            mContext = context;
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * RetrofitSingleton.init must run before RetrofitSingleton.retrofit is read on the next line,
     * which is why the two calls stay in this order. ApiInterface.BASE_URL fixes the host for
     * every request this class sends.
     */
    private void init() {
        RetrofitSingleton.init(mContext, ApiInterface.BASE_URL);
        apiService = RetrofitSingleton.retrofit.create(ApiInterface.class);
    }

    /**
     * Builds a new JSONObject on each call, so callers can add or overwrite keys without affecting
     * other requests. The login-related values are read from UserInfoMangager at call time, so a
     * request built right after a login or a campus switch picks up the new values. Callers that
     * put a key already set here, such as login_member_id in getClassHomeList or relation_id in
     * requestTeacherInfo, replace the stored value with their own.
     */
    public JSONObject getCommanRequestJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("semChannel", "3"); // 环信渠道号 Android-3；iOS-4
            json.put("visit_channel", "3"); // 设备类型 Android-3；iOS-4
            json.put("versioncode", "1.0.0"); // 版本号
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each group of puts has its own try block, so a JSONException raised in one group is
        // printed and the method still goes on to fill the later groups instead of returning a
        // half-built object.
        try {
            json.put("visit_device", "3"); // 设备类型 Android-3；iOS-4
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With org.json, putting a null value removes the key rather than storing JSON null. If
        // UserInfoMangager returns null for a field, that field is simply absent from the request.
        try {
            json.put("login_member_id", UserInfoMangager.getLoginMemberId(mContext)); // 登录用户ID
            json.put("org_id", UserInfoMangager.getOrgId(mContext)); // 机构ID
            json.put("campus_id", UserInfoMangager.getCampusId(mContext)); // 校区ID
            json.put("relation_id", UserInfoMangager.getRelationId(mContext)); // 职务编号

            json.put("visit_role", UserInfoMangager.getRelationType(mContext)); // 0:家长版、1：老师版 、2：校区版、3：机构版
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The session key is read last and separately, so a failure in the profile fields above
        // does not drop it from the request.
        try {
            json.put("APP_SESSION_KEY", UserInfoMangager.getAppSessionKey(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Produces the wire format shared by all envelope-based calls. For example, TX_CODE "12102103"
     * with commandInfo {"member_id":"42",...} becomes the string
     * {"TX_CODE":"12102103","commandInfo":{"member_id":"42",...}}. commandInfo is nested as a JSON
     * object, not as a quoted string, and the envelope is serialized once here; later changes to
     * commandInfo do not affect the returned string.
     */
    public String getRequestStr(String TX_CODE, JSONObject commandInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("TX_CODE", TX_CODE);
            json.put("commandInfo", commandInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The only call that bypasses the JSON envelope: the page string goes straight to
     * mFrontIndexApi with no common fields and no TX_CODE, and nothing is logged. On error the
     * toast is shown by RecommendBorrowListError and the error is then still delivered to the
     * observer's onError.
     */
    public void getRecommendBorrow(Observer<ArticleList> observer, String page) {
        apiService.mFrontIndexApi(page)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> RecommendBorrowListError(e))
                .subscribe(observer);
    }

    /**
     * Like every handler in this class, it ignores the Throwable and shows the same fixed toast,
     * so the message does not say which request failed. doOnError runs it as a side effect only;
     * it does not stop the error from reaching the Observer.
     */
    static void RecommendBorrowListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Adds the search type, page and free-text condition to the common fields and sends them as
     * transaction 12102101. All three are passed through as strings without checking, so an empty
     * page or condition is sent as an empty string. The same mStudentHomeList endpoint is reused
     * by requestCSStudentHomeList with a different code.
     */
    public void getStudentHomeList(Observer<StudentList> observer, String typeStrig, String queryCondition, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("type", typeStrig); // 查询方式 1：家校通 2：排课通 3:班级通
            json.put("page", page); // 页码

            json.put("query_condition", queryCondition); // 查询条件
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102101", json);
        // The whole request string, including APP_SESSION_KEY from the common fields, is written
        // to logcat under the PXF_Request_JSON tag; most methods below do the same.
        Log.d("PXF_Request_JSON", requestString);

        apiService.mStudentHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetStudentHomeListError(e))
                .subscribe(observer);
    }

    static void onGetStudentHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Sends only the student's member_id, under transaction 12102103, and delivers a
     * StudentClassList to the observer.
     */
    public void getStudentClassList(Observer<StudentClassList> observer, String member_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("member_id", member_id); // 学生ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102103", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mStudentsClassList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetStudentClassListError(e))
                .subscribe(observer);
    }

    static void onGetStudentClassListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Same single member_id request shape as getStudentClassList but with transaction 12102106 and
     * the mStudentBaseInfo endpoint, producing a Student.
     */
    public void getStudentInfo(Observer<Student> observer, String member_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("member_id", member_id); // 学生ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102106", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mStudentBaseInfo(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetStudentInfoError(e))
                .subscribe(observer);
    }

    static void onGetStudentInfoError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102110 with member_id; the result type is StudentBuyClassRecordList from
     * mStudentBuyClassRecord.
     */
    public void getStudentBuyClass(Observer<StudentBuyClassRecordList> observer, String member_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("member_id", member_id); // 学生ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102110", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mStudentBuyClassRecord(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetStudentBuyClassError(e))
                .subscribe(observer);
    }

    static void onGetStudentBuyClassError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * The login_member_id argument overwrites the value getCommanRequestJSON already took from
     * UserInfoMangager, so the server sees the caller's id, not the stored one. Passing null here
     * removes the key entirely instead of falling back to the stored id.
     */
    public void getClassHomeList(Observer<ClassList> observer, String query_condition, String page, String login_member_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("login_member_id", login_member_id); //登录用户编号
            json.put("query_condition", query_condition); // 查询条件
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102151", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mClassHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetClassHomeListError(e))
                .subscribe(observer);
    }

    static void onGetClassHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Looks up one class by excute_id through transaction 12102157 and returns its ClassInfo.
     */
    public void getClassBaseInfo(Observer<ClassInfo> observer, String excute_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("excute_id", excute_id); // 班级ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102157", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetClassInfo(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetClassBaseInfoError(e))
                .subscribe(observer);
    }

    static void onGetClassBaseInfoError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * All four values are strings; memberid_except_list is put as a plain string, so any list of
     * ids must already be serialized by the caller, unlike term_list in requestChangeClassPlan,
     * which is nested as a real JSON array.
     */
    public void getClassStudentList(Observer<ClassStudentList> observer, String excute_id, String query_time_type, String memberid_except_list, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("excute_id", excute_id); //班级ID
            json.put("query_time_type", query_time_type); // 0.班级的报名 1.班级的结业 2.班级历史学生
            json.put("memberid_except_list", memberid_except_list); // 上单位结账时选择过的该班上的学生ID列表
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102163", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetClassStudentList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetClassStudentListError(e))
                .subscribe(observer);
    }

    static void onGetClassStudentListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102166 with only excute_id. getStudentClassCourseList uses the same
     * mGetClassCourseList endpoint and result type but adds member_id and a different code.
     */
    public void getClassCourseList(Observer<ClassCourseList> observer, String excute_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("excute_id", excute_id); // 班级ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102166", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetClassCourseList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetClassCourseListError(e))
                .subscribe(observer);
    }

    static void onGetClassCourseListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Reads the current plan for one class, transaction 12102167, with the getChangeClassPlanHome
     * endpoint; requestChangeClassPlan below submits a plan for the same excute_id.
     */
    public void getChangeClassPlanHomeList(Observer<ChangeClassPlanHome> observer, String excute_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("excute_id", excute_id); // 班级ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102167", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getChangeClassPlanHome(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetChangeClassPlanHomeListError(e))
                .subscribe(observer);
    }

    static void onGetChangeClassPlanHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * term_list is a JSONArray and is embedded as an array inside commandInfo. The call is sent
     * through sendRewarningSMS, the same interface method used by cancleRollCall and
     * sendWarningMsg. Only the TX_CODE 12102168 and the fields differ, and the observer receives a
     * BaseResponse.
     */
    public void requestChangeClassPlan(Observer<BaseResponse> observer, String excute_id, String begin_time, JSONArray term_list) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("excute_id", excute_id); // 班级ID
            json.put("begin_time", begin_time); // 开班日期
            json.put("term_list", term_list); // 课程调整列表
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102168", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.sendRewarningSMS(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestChangeClassPlanError(e))
                .subscribe(observer);
    }

    static void onRequestChangeClassPlanError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Fetches AddClassTermBeginTime data for one student in one class, transaction 12102360.
     * addClassTime takes the same excute_id and member_id pair plus a chosen start date and term
     * count.
     */
    public void requestAddClassTime(Observer<AddClassTermBeginTime> observer, String excute_id, String member_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("excute_id", excute_id); // 班级ID
            json.put("member_id", member_id); // 学生ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102360", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetAddClassTermBeginTime(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestAddClassTimeError(e))
                .subscribe(observer);
    }

    static void onRequestAddClassTimeError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102359, sent through requestSendMessage with a BaseResponse result.
     * apply_begin_date and buy_term are strings and are not checked here, so their format is
     * entirely up to the caller.
     */
    public void addClassTime(Observer<BaseResponse> observer, String excute_id, String member_id, String apply_begin_date, String buy_term) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("excute_id", excute_id); // 班级ID
            json.put("member_id", member_id); // 学生ID
            json.put("apply_begin_date", apply_begin_date); // 选择开课时间
            json.put("buy_term", buy_term); // 实际购买期数，用于计算结业时间
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102359", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestSendMessage(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onAddClassTimeError(e))
                .subscribe(observer);
    }

    static void onAddClassTimeError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Adds member_id to the class-course query, so this is the per-student variant of
     * getClassCourseList: code 12102169 instead of 12102166, with the same endpoint and
     * ClassCourseList result.
     */
    public void getStudentClassCourseList(Observer<ClassCourseList> observer, String member_id, String excute_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("member_id", member_id); // 学生ID
            json.put("excute_id", excute_id); // 班级ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102169", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetClassCourseList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetStudentClassCourseListError(e))
                .subscribe(observer);
    }

    static void onGetStudentClassCourseListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Credentials go into commandInfo next to the common fields, which are still read from
     * UserInfoMangager and so carry whatever login state is stored at that moment. No Log.d call
     * is made here, so the request string holding the password is not written to logcat.
     */
    public void requestLogin(Observer<LoginResponse> observer, String phone, String password) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("mobile", phone); // 用户名
            json.put("password", password); // 登录密码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12101001", json);

        apiService.mRequestLoginApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestLoginError(e))
                .subscribe(observer);
    }

    static void onRequestLoginError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Sends only the common fields, with no extra keys, under transaction 12101002.
     */
    public void getInstitutionList(Observer<InstitutionList> observer) {
        JSONObject json = getCommanRequestJSON();

        String requestString = getRequestStr("12101002", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetInstitutionListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetInstitutionListError(e))
                .subscribe(observer);
    }

    static void onGetInstitutionListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * The observer is the last parameter here, unlike the list methods above. mobile and req_type
     * go out under 12101003 through makeUpApi, which several unrelated BaseResponse calls share.
     */
    public void sendSMS(String req_type, String mobile, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("mobile", mobile); // 手机号
            json.put("req_type", req_type); // 请求类型
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12101003", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.makeUpApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onSendSMSError(e))
                .subscribe(observer);
    }

    static void onSendSMSError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Sends the SMS code and the new password under 12101004. Like requestLogin, it does not log
     * the request, so the password stays out of logcat.
     */
    public void changePSD(String smsCode, String newPasswd, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("smsCode", smsCode); // 短信验证码
            json.put("newPasswd", newPasswd); // 新密码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12101004", json);

        apiService.makeUpApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onChangePSDError(e))
                .subscribe(observer);
    }

    static void onChangePSDError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Both password fields are sent as given; no equality check between newPasswd and repPasswd
     * happens on this side. The transaction is 12101010, and nothing is logged.
     */
    public void powerchangePSD(String newPasswd, String repPasswd, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("newPasswd", newPasswd); // 新密码
            json.put("repPasswd", repPasswd); // 重复密码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12101010", json);

        apiService.makeUpApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onPowerchangePSDError(e))
                .subscribe(observer);
    }

    static void onPowerchangePSDError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Paged teacher search, transaction 12102051. requestCSTeacherHomeList reuses
     * mGetTeacherListApi and TeacherList with code 12102352 and the same two fields.
     */
    public void requestTeacherHomeList(Observer<TeacherList> observer, String query_condition, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("query_condition", query_condition); // 查询条件
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102051", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetTeacherListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestTeacherHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestTeacherHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * The caller's relation_id replaces the one getCommanRequestJSON copied from the logged-in
     * user, so this returns the chosen teacher rather than the current user.
     */
    public void requestTeacherInfo(Observer<Teacher> observer, String relation_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("relation_id", relation_id); // 职务编号
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102054", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetTeacherInfoApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestTeacherInfoError(e))
                .subscribe(observer);
    }

    static void onRequestTeacherInfoError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102056 with the teacher's member_id; the result is a TeacherLessionList.
     */
    public void requestTeacherLession(Observer<TeacherLessionList> observer, String member_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("member_id", member_id); // 教师MemberID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102056", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetTeacherLessionListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestTeacherLessionError(e))
                .subscribe(observer);
    }

    static void onRequestTeacherLessionError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Same request shape as requestTeacherLession, but with code 12102060, endpoint
     * mGetTeacherClassListApi and a TeacherClassList result.
     */
    public void requestTeacherClass(Observer<TeacherClassList> observer, String member_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("member_id", member_id); // 教师MemberID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102060", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetTeacherClassListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestTeacherClassError(e))
                .subscribe(observer);
    }

    static void onRequestTeacherClassError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102061 with the teacher's member_id, returning TeacherStudentList.
     */
    public void requestTeacherStudent(Observer<TeacherStudentList> observer, String member_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("member_id", member_id); // 教师MemberID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102061", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetTeacherStudentListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestTeacherStudentError(e))
                .subscribe(observer);
    }

    static void onRequestTeacherStudentError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Paged course search, transaction 12102002. requestCSCourseHomeList sends the same fields
     * through the same mGetLessionListApi with code 12102354.
     */
    public void requestLessionHomeList(Observer<LessionList> observer, String query_condition, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("query_condition", query_condition); // 查询条件
            json.put("page", page); //页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102002", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetLessionListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestLessionHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestLessionHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * One subject by subject_id, transaction 12102005, returning a TeacherLession.
     */
    public void requestLessionDetailInfo(Observer<TeacherLession> observer, String subject_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("subject_id", subject_id); // 科目ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102005", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetLessionInfoApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestLessionDetailInfoError(e))
                .subscribe(observer);
    }

    static void onRequestLessionDetailInfoError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * The page is fixed at "1", so only the first page of teachers for the subject is ever
     * requested; callers cannot page further through this method.
     */
    public void requestLessionTeacherList(Observer<TeacherList> observer, String subject_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("subject_id", subject_id); // 科目ID
            json.put("page", "1"); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102007", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetLessionTeacherListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestLessionTeacherListError(e))
                .subscribe(observer);
    }

    static void onRequestLessionTeacherListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * No caller input: type is fixed at "0" and the rest comes from the common fields, transaction
     * 12102351.
     */
    public void requestCourseTable(Observer<CourseSchedule> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102351", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetCourseScheduleApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestCourseTableError(e))
                .subscribe(observer);
    }

    static void onRequestCourseTableError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * month_code and page are sent as strings under 12102251; the month format is whatever the
     * caller passes, with no conversion here (compare requestCSHomeList, which reformats its
     * date).
     */
    public void requestAttendRecordHomeList(Observer<AttendRecordHomeList> observer, String month_code, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 年月
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102251", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetAttendRecordHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestAttendRecordHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestAttendRecordHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Not paged: only month_code is sent, transaction 12102256, result NoAttendRecordList.
     */
    public void requestNoAttendRecordList(Observer<NoAttendRecordList> observer, String month_code) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 年月
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102256", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetNoAttendRecordList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestNoAttendRecordListError(e))
                .subscribe(observer);
    }

    static void onRequestNoAttendRecordListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Only the page is sent, so the history is not filtered by month here; transaction 12102260.
     */
    public void requestHistoryAttendRecordList(Observer<RecordHistoryList> observer, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102260", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetHistoryRecordList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestHistoryAttendRecordListError(e))
                .subscribe(observer);
    }

    static void onRequestHistoryAttendRecordListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102259 with month_code and page, returning MoneyCntTeacherList from
     * mGetMoneyCntTeacherList.
     */
    public void requestMoneyCountList(Observer<MoneyCntTeacherList> observer, String month_code, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 年月
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102259", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetMoneyCntTeacherList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMoneyCountListError(e))
                .subscribe(observer);
    }

    static void onRequestMoneyCountListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102301 with month_code only, returning TeacherMoneyList.
     */
    public void requestTeacherMoneyListList(Observer<TeacherMoneyList> observer, String month_code) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 年月
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102301", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetTeacherMoneyList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestTeacherMoneyListListError(e))
                .subscribe(observer);
    }

    static void onRequestTeacherMoneyListListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * The most specific sign-record query: month, teacher, class and page together under 12102302,
     * giving TeacherSignDateList.
     */
    public void requestAttendRecordList(Observer<TeacherSignDateList> observer, String month_code, String member_id, String excute_id, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 月代码
            json.put("member_id", member_id); // 教师ID
            json.put("excute_id", excute_id); // 班级ID
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102302", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetAttendRecordList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestAttendRecordListError(e))
                .subscribe(observer);
    }

    static void onRequestAttendRecordListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * The key is spelled memeber_id, as the parameter is, not member_id as in the other teacher
     * calls. The server receives exactly this key, so changing the spelling on one side only
     * changes which field it gets.
     */
    public void requestHistoryRecordList(Observer<TeacherSignYearList> observer, String memeber_id, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("memeber_id", memeber_id); // 教师ID
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102303", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetHistoryTeacherSignList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestHistoryRecordListError(e))
                .subscribe(observer);
    }

    static void onRequestHistoryRecordListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Sent through sendRewarningSMS with transaction 12102304; only the TX_CODE and course_id set
     * it apart from the other calls using that interface method.
     */
    public void cancleRollCall(String course_id, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("course_id", course_id); // 排课ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102304", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.sendRewarningSMS(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onCancleRollCallError(e))
                .subscribe(observer);
    }

    static void onCancleRollCallError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * query_excute_name narrows the class list by name; an empty string is still sent as a value,
     * while null removes the key. Transaction 12102305.
     */
    public void requestTeacherClassList(Observer<TeacherExcuteList> observer, String month_code, String member_id, String query_excute_name) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 月代码
            json.put("member_id", member_id); // 教师id
            json.put("query_excute_name", query_excute_name); // 班级名称
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102305", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetTeacherClassList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestTeacherClassListError(e))
                .subscribe(observer);
    }

    static void onRequestTeacherClassListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102551; the MessageClassList type and requestMessageClassHomeList endpoint are
     * shared with requestMessageReceiverList.
     */
    public void requestMessageClassHomeList(Observer<MessageClassList> observer, String condition, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("condition", condition); // 查询类型
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102551", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestMessageClassHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMessageClassHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestMessageClassHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Sends only the common fields under 12102553, with no paging, and returns MessageHistoryList.
     */
    public void requestMessageHistory(Observer<MessageHistoryList> observer) {
        JSONObject json = getCommanRequestJSON();

        String requestString = getRequestStr("12102553", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestMessageHistory(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMessageHistoryError(e))
                .subscribe(observer);
    }

    static void onRequestMessageHistoryError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Reuses the class-list endpoint and MessageClassList type from requestMessageClassHomeList;
     * only the code 12102554 and the dynamic_id key make it a receiver query.
     */
    public void requestMessageReceiverList(Observer<MessageClassList> observer, String dynamic_id, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("dynamic_id", dynamic_id); // 动态ID
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102554", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestMessageClassHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMessageReceiverListError(e))
                .subscribe(observer);
    }

    static void onRequestMessageReceiverListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * receive_data is nested as a JSONArray, and receive_desc selects which group it applies to,
     * per the codes in the existing comment. Sent under 12102552 through requestSendMessage, which
     * addClassTime and the roll-call writes also use.
     */
    public void requestSendMessage(String dynamic_title, String dynamic_content, String receive_desc, JSONArray receive_data, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("dynamic_title", dynamic_title); // 动态标题
            json.put("dynamic_content", dynamic_content); // 动态内容
            json.put("receive_desc", receive_desc); // ALL:全校（仅机构操作员）TCH:仅教师 STD:仅学生 CFS:跟进老师
            json.put("receive_data", receive_data); // 当发送老师、跟进老师、学生情况来传入
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102552", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestSendMessage(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestSendMessageError(e))
                .subscribe(observer);
    }

    static void onRequestSendMessageError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Paged renew-warning list, transaction 12102401, with the same condition and page shape as
     * requestMessageClassHomeList.
     */
    public void getRenewWarningHomeList(Observer<RenewWarningHomeList> observer, String condition, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("condition", condition); // 查询类型
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102401", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestRenewWarningHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetRenewWarningHomeListError(e))
                .subscribe(observer);
    }

    static void onGetRenewWarningHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Sends a new warning_term threshold as a string under 12102403 and gets back only a
     * BaseResponse; the list must be fetched again to see its effect.
     */
    public void refreshWarningTermCnt(String warning_term, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("warning_term", warning_term); // 跟进阀值
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102403", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.refreshWarningTermCntApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRefreshWarningTermCntError(e))
                .subscribe(observer);
    }

    static void onRefreshWarningTermCntError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Fetches the SMS text for one renew application, transaction 12102404, by apply_id.
     */
    public void getRewarningSMSContent(String apply_id, Observer<RewarningSMSContent> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("apply_id", apply_id); // 续费申请ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102404", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getRewarningSMSContent(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetRewarningSMSContentError(e))
                .subscribe(observer);
    }

    static void onGetRewarningSMSContentError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * The observer sits between member_id and page here, unlike the other paged methods. The
     * transaction is 12102406.
     */
    public void getRewarningSMSList(String member_id, Observer<RewarnigSMSList> observer, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("member_id", member_id); // 学生ID
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102406", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getRewarningSMSList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetRewarningSMSListError(e))
                .subscribe(observer);
    }

    static void onGetRewarningSMSListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Unlike requestSendMessage, the target is a single member_id string rather than a JSONArray;
     * the call uses sendRewarningSMS with code 12102405.
     */
    public void sendWarningMsg(String dynamic_title, String dynamic_content, String receive_desc, String member_id, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("dynamic_title", dynamic_title); // 动态标题
            json.put("dynamic_content", dynamic_content); // 动态内容
            json.put("receive_desc", receive_desc); // 方式
            json.put("member_id", member_id); // 用户
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102405", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.sendRewarningSMS(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onSendWarningMsgError(e))
                .subscribe(observer);
    }

    static void onSendWarningMsgError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102407 keyed by apply_id, the same id getRewarningSMSContent takes.
     */
    public void igNoreWarning(String apply_id, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("apply_id", apply_id); // 申请ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102407", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.igNoreWarning(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onIgNoreWarningError(e))
                .subscribe(observer);
    }

    static void onIgNoreWarningError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Read-only detail of one scheduled lesson's roll call, transaction 12102355, by course_id.
     */
    public void getRollCallDetail(String course_id, Observer<RollCallDetailList> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("course_id", course_id); // 排课ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102355", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getRollcallDetail(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetRollCallDetailError(e))
                .subscribe(observer);
    }

    static void onGetRollCallDetailError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Roll-call list for one scheduled lesson (course_id, 12102356). getClassRollCallInfo returns
     * the same DoRollCallHomeList type through the same endpoint but keys by excute_id with code
     * 12102362.
     */
    public void getRollCallInfo(String course_id, Observer<DoRollCallHomeList> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("course_id", course_id); // 排课ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102356", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getRollcallList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetRollCallInfoError(e))
                .subscribe(observer);
    }

    static void onGetRollCallInfoError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Submits a roll call for one scheduled lesson under 12102357. The two id lists go in as
     * JSONArrays, and all other values are strings passed through unchecked.
     * requestDoRollCallClass sends the same fields but with excute_id in place of course_id and
     * code 12102363. The parameter order differs from the put order, so callers must match
     * arguments by name, not by position in the body.
     */
    public void requestDoRollCall(String lession_teacher_id, String sign_remark, String course_id, String term_duration_real, String teacher_id, String term_begin_real_time, JSONArray sub_id_list, JSONArray temp_member_list, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("teacher_id", teacher_id); // 教师ID
            json.put("lession_teacher_id", lession_teacher_id); // 科目教师ID
            json.put("term_begin_real_time", term_begin_real_time); // 课时实际上课时间
            json.put("term_duration_real", term_duration_real); // 实际节次
            json.put("course_id", course_id); // 排课ID
            json.put("sub_id_list", sub_id_list); // 学生排课子表ID
            json.put("temp_member_list", temp_member_list); // 临听学生ID列表
            json.put("sign_remark", sign_remark); // 签到备注
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102357", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestSendMessage(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestDoRollCallError(e))
                .subscribe(observer);
    }

    static void onRequestDoRollCallError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Changes one student's status for one lesson via sub_id under 12102255; sign_nstatus takes
     * the codes listed in the existing comment and is sent as a string.
     */
    public void changeRollCallState(String sub_id, String sign_nstatus, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("sign_nstatus", sign_nstatus); // 点名状态 0:出勤 1:请假 2:旷课 5:补课
            json.put("sub_id", sub_id); // 学生排课ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102255", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestSendMessage(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onChangeRollCallStateError(e))
                .subscribe(observer);
    }

    static void onChangeRollCallStateError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Transaction 12102358, again through requestSendMessage; only term_begin_time and course_id
     * are added to the common fields.
     */
    public void changeClassBeginTime(String term_begin_time, String course_id, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("term_begin_time", term_begin_time); // 实际上课时间
            json.put("course_id", course_id); // 排课ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102358", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestSendMessage(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onChangeClassBeginTimeError(e))
                .subscribe(observer);
    }

    static void onChangeClassBeginTimeError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }

    /**
     * Class-level counterpart of getRollCallInfo: excute_id instead of course_id, code 12102362,
     * with the same endpoint and result type.
     */
    public void getClassRollCallInfo(String excute_id, Observer<DoRollCallHomeList> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("excute_id", excute_id); // 班级ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102362", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getRollcallList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onGetClassRollCallInfoError(e))
                .subscribe(observer);
    }

    static void onGetClassRollCallInfoError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Sends course_id under 12102361 through requestSendMessage; requestChangeInstitutionHeader
     * also sends code 12102361.
     */
    public void requestFlowClass(String course_id, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("course_id", course_id); // 排课ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102361", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestSendMessage(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestFlowClassError(e))
                .subscribe(observer);
    }

    static void onRequestFlowClassError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Identical body to requestDoRollCall except that excute_id identifies the class instead of a
     * course_id, and the code is 12102363.
     */
    public void requestDoRollCallClass(String lession_teacher_id, String sign_remark, String excute_id, String term_duration_real, String teacher_id, String term_begin_real_time, JSONArray sub_id_list, JSONArray temp_member_list, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("teacher_id", teacher_id); // 教师ID
            json.put("lession_teacher_id", lession_teacher_id); // 科目教师ID
            json.put("term_begin_real_time", term_begin_real_time); // 课时实际上课时间
            json.put("term_duration_real", term_duration_real); // 实际节次
            json.put("excute_id", excute_id); // 班级ID
            json.put("sub_id_list", sub_id_list); // 学生排课子表ID
            json.put("temp_member_list", temp_member_list); // 临听学生ID列表
            json.put("sign_remark", sign_remark); // 签到备注
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102363", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestSendMessage(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestDoRollCallClassError(e))
                .subscribe(observer);
    }

    static void onRequestDoRollCallClassError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Teacher list for the scheduling screens: same fields, endpoint and TeacherList type as
     * requestTeacherHomeList, but code 12102352.
     */
    public void requestCSTeacherHomeList(Observer<TeacherList> observer, String query_condition, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("query_condition", query_condition); // 查询条件
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102352", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetTeacherListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestCSTeacherHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestCSTeacherHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Student list for the scheduling screens, code 12102353, reusing mStudentHomeList without the
     * type key that getStudentHomeList adds.
     */
    public void requestCSStudentHomeList(Observer<StudentList> observer, String query_condition, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("query_condition", query_condition); // 查询条件
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102353", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mStudentHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestCSStudentHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestCSStudentHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Course list for the scheduling screens, code 12102354, same shape as requestLessionHomeList.
     */
    public void requestCSCourseHomeList(Observer<LessionList> observer, String query_condition, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("query_condition", query_condition); // 查询条件
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102354", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mGetLessionListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestCSCourseHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestCSCourseHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * date_code is the only value converted before sending: it passes through TimeUtil.formatDate,
     * while the three select ids are sent unchanged. requestRollCallCourseHome, by contrast, sends
     * its date_code as given. Transaction 12102371 returns a ScheduleTable.
     */
    public void requestCSHomeList(String date_code, String select_teacher_id, String select_student_id, String select_subject_id, Observer<ScheduleTable> observer) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("date_code", TimeUtil.formatDate(date_code)); // 查询条件
            json.put("select_teacher_id", select_teacher_id); // 查询条件
            json.put("select_student_id", select_student_id); // 查询条件
            json.put("select_subject_id", select_subject_id); // 查询条件
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102371", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getScheduleTable(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestCSHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestCSHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Paged monthly income, transaction 12102601. requestMonthReactIncomeSheet and
     * requestMonthDeleteSheet reuse getMonthIncomeHomeList and MonthIncomeHomeList with codes
     * 12102602 and 12102604.
     */
    public void requestMonthIncomeHomeList(Observer<MonthIncomeHomeList> observer, String month_code, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 月代码
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102601", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getMonthIncomeHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMonthIncomeHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestMonthIncomeHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Transaction 12102603 with month, type and page; requestMonthDeleteList sends the same three
     * keys through getMonthReactIncomeList with code 12102605.
     */
    public void requestMonthReactIncomeList(Observer<MonthRecatList> observer, String month_code, String type, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 月代码
            json.put("type", type); // 状态 1：正在使用 0：为生效
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102603", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getMonthReactIncomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMonthReactIncomeListError(e))
                .subscribe(observer);
    }

    static void onRequestMonthReactIncomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Not paged: only month_code under 12102602, parsed into the same MonthIncomeHomeList type as
     * the home list.
     */
    public void requestMonthReactIncomeSheet(Observer<MonthIncomeHomeList> observer, String month_code) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 月代码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102602", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getMonthIncomeHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMonthReactIncomeSheetError(e))
                .subscribe(observer);
    }

    static void onRequestMonthReactIncomeSheetError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Same request shape and result type as requestMonthReactIncomeSheet; only the code 12102604
     * differs.
     */
    public void requestMonthDeleteSheet(Observer<MonthIncomeHomeList> observer, String month_code) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 月代码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102604", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getMonthIncomeHomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMonthDeleteSheetError(e))
                .subscribe(observer);
    }

    static void onRequestMonthDeleteSheetError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Mirrors requestMonthReactIncomeList field for field; the code 12102605 is what selects this
     * list on the server side of the envelope.
     */
    public void requestMonthDeleteList(Observer<MonthRecatList> observer, String month_code, String type, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("month_code", month_code); // 月代码
            json.put("type", type); // 状态 1：正在使用 0：为生效
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102605", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getMonthReactIncomeList(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMonthDeleteListError(e))
                .subscribe(observer);
    }

    static void onRequestMonthDeleteListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Paged message list, transaction 12102651, returning MessageList.
     */
    public void requestMessageList(Observer<MessageList> observer, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102651", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getMessageListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMessageListError(e))
                .subscribe(observer);
    }

    static void onRequestMessageListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * date_code and select_teacher_id are sent as given, with no formatting, under 12103001 and
     * together with the page.
     */
    public void requestRollCallCourseHome(Observer<RollCallCourseHome> observer, String page, String date_code, String select_teacher_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("page", page); // 页码
            json.put("date_code", date_code);
            json.put("select_teacher_id", select_teacher_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12103001", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getRollCallCourseHomeApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestRollCallCourseHomeError(e))
                .subscribe(observer);
    }

    static void onRequestRollCallCourseHomeError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * The first of three make-up lists sharing requestMakeUpHomeListApi and MakeUpHomeList; this
     * one uses 12103051, while requestMakeupHistory uses 12103053 and requestNoComeMakeup uses
     * 12103054, each with only a page.
     */
    public void requestMakeUpHomeList(Observer<MakeUpHomeList> observer, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12103051", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestMakeUpHomeListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMakeUpHomeListError(e))
                .subscribe(observer);
    }

    static void onRequestMakeUpHomeListError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Books a make-up session for one student-lesson row (sub_id) at the given time, code
     * 12103052, through makeUpApi.
     */
    public void requestMakeUp(Observer<BaseResponse> observer, String sub_id, String term_begin_real_time) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("sub_id", sub_id); // 学生排课子表ID
            json.put("term_begin_real_time", term_begin_real_time); // 补课时间
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12103052", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.makeUpApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMakeUpError(e))
                .subscribe(observer);
    }

    static void onRequestMakeUpError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Same page-only request as requestMakeUpHomeList; only the code 12103053 differs.
     */
    public void requestMakeupHistory(Observer<MakeUpHomeList> observer, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12103053", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestMakeUpHomeListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestMakeupHistoryError(e))
                .subscribe(observer);
    }

    static void onRequestMakeupHistoryError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Same page-only request again, with code 12103054.
     */
    public void requestNoComeMakeup(Observer<MakeUpHomeList> observer, String page) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("page", page); // 页码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12103054", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.requestMakeUpHomeListApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestNoComeMakeupError(e))
                .subscribe(observer);
    }

    static void onRequestNoComeMakeupError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Home screen data from the common fields alone, transaction 12102001.
     */
    public void requestERPHomeData(Observer<ERPHomeModel> observer) {
        JSONObject json = getCommanRequestJSON();

        String requestString = getRequestStr("12102001", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getERPHomeModelApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestERPHomeDataError(e))
                .subscribe(observer);
    }

    static void onRequestERPHomeDataError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * The raw image bytes are Base64-encoded and placed as a string under datas inside
     * commandInfo, so the request string grows by about four characters per three bytes of image.
     * That whole string, image included, is then passed to Log.d.
     */
    public void requestChangeInstitutionHeader(byte[] bitmapArray, Observer<BaseResponse> observer) {
        JSONObject json = getCommanRequestJSON();
        try {
            json.put("datas", new String(Base64.encode(bitmapArray)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12102361", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.makeUpApi(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestChangeInstitutionHeaderError(e))
                .subscribe(observer);
    }

    static void onRequestChangeInstitutionHeaderError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * Transaction 12103002 with the teacher's member_id, returning TeacherHomeModel.
     */
    public void requestTeacherBannerInfo(Observer<TeacherHomeModel> observer, String member_id) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("member_id", member_id); // 教师ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12103002", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.getTeacherHomeData(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestTeacherBannerInfoError(e))
                .subscribe(observer);
    }

    static void onRequestTeacherBannerInfoError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
    /**
     * current_version_num comes from the caller and is sent alongside the fixed versioncode that
     * getCommanRequestJSON always adds, so the request carries both values. Transaction 12101009
     * returns an UpdateModel.
     */
    public void requestUpdate(Observer<UpdateModel> observer, String current_version_num) {
        JSONObject json = getCommanRequestJSON();

        try {
            json.put("current_version_num", current_version_num); // 当前版本号
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = getRequestStr("12101009", json);
        Log.d("PXF_Request_JSON", requestString);

        apiService.mRequestUpdate(requestString)
                .compose(RxUtils.applySchedulers())
                .doOnError(e -> onRequestUpdateError(e))
                .subscribe(observer);
    }

    static void onRequestUpdateError(Throwable e) {
        SuperToast.show("请求失败", mContext);
    }
}
