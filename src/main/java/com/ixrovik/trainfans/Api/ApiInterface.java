/*
 * Declares the Retrofit service the app uses to reach its backend: each method describes one HTTP
 * call and returns an RxJava 1 Observable that a Retrofit instance built on BASE_URL turns into a
 * live request. All but one method POST to the same path with a single form field,
 * APP_REQUEST_JSON, holding a JSON string the caller builds. Those methods differ only in the
 * model type the reply is decoded into. The one GET, mFrontIndexApi, fetches a page of articles by
 * a page query parameter instead. Callers build the JSON, call the method, and subscribe to
 * receive the decoded model or an error; the interface holds no state beyond the base address
 * constant.
 */
package com.ixrovik.trainfans.Api;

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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 *
 * rxjava，网络接口
 */
public interface ApiInterface {// base url
    /**
     * Retrofit resolves every annotated path against this root. A path starting with a slash, such
     * as /TrainVans.html, replaces any path part of the base. The relative front_borrowList.html
     * is appended after the trailing slash. Because this base has no path part, both forms land at
     * the server root. For example, mFrontIndexApi("2") requests front_borrowList.html?page=2
     * under this root. The page is sent as a string, so callers must pass it already formatted.
     */
    String BASE_URL = "https://203.0.113.10:18082/";

    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<LoginResponse> mRequestLoginApi(@Field("APP_REQUEST_JSON") String body);

    /**
     * The declared return type alone decides how the reply is parsed, so the JSON body given here
     * must ask for data shaped like ERPHomeModel. A body meant for another operation would still
     * reach the same endpoint, but its reply would be decoded against this model. The same pairing
     * rule holds for every POST below. It matters where two methods share a result type:
     * mGetTeacherListApi and mGetLessionTeacherListApi both decode into TeacherList. Several
     * submit calls, such as makeUpApi, requestSendMessage and sendRewarningSMS, only decode a
     * BaseResponse.
     */
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<ERPHomeModel> getERPHomeModelApi(@Field("APP_REQUEST_JSON") String body);

    /**
     * Failures are not thrown to the caller. With the RxJava adapter, network errors and non-2xx
     * HTTP statuses arrive in the subscriber's onError, so every subscription needs an error
     * handler. Unless the adapter or the caller supplies a scheduler, the request runs on the
     * subscribing thread. An Android caller therefore needs subscribeOn with a background
     * scheduler to avoid a NetworkOnMainThreadException, and observeOn with the main thread before
     * touching views.
     */
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherHomeModel> getTeacherHomeData(@Field("APP_REQUEST_JSON") String body);

    //培训机构列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<InstitutionList> mGetInstitutionListApi(@Field("APP_REQUEST_JSON") String body);

    //课程表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<CourseSchedule> mGetCourseScheduleApi(@Field("APP_REQUEST_JSON") String body);

    //教师列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherList> mGetTeacherListApi(@Field("APP_REQUEST_JSON") String body);

    //版本更新
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<UpdateModel> mRequestUpdate(@Field("APP_REQUEST_JSON") String body);

    /**
     * The returned Observable is cold: each subscription sends a new POST, so re-subscribing for a
     * retry or a refresh repeats the request. Unsubscribing before the reply arrives cancels the
     * underlying call, and the subscriber then receives nothing.
     */
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<ClassList> mClassHomeList(@Field("APP_REQUEST_JSON") String body);

    //消息列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<MessageList> getMessageListApi(@Field("APP_REQUEST_JSON") String body);

    //教师详情页面
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<Teacher> mGetTeacherInfoApi(@Field("APP_REQUEST_JSON") String body);
    //课程
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<LessionList> mGetLessionListApi(@Field("APP_REQUEST_JSON") String body);
    //教师排课
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherLessionList> mGetTeacherLessionListApi(@Field("APP_REQUEST_JSON") String body);
    //班级详情
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<ClassInfo> mGetClassInfo(@Field("APP_REQUEST_JSON") String body);
    //班级学生
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<ClassStudentList> mGetClassStudentList(@Field("APP_REQUEST_JSON") String body);
    //班级课程列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<ClassCourseList> mGetClassCourseList(@Field("APP_REQUEST_JSON") String body);
    //课消详情
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherLession> mGetLessionInfoApi(@Field("APP_REQUEST_JSON") String body);
    //教师信息(课程详情)
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherList> mGetLessionTeacherListApi(@Field("APP_REQUEST_JSON") String body);
    //教师班级列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherClassList> mGetTeacherClassListApi(@Field("APP_REQUEST_JSON") String body);
    //教师学生列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherStudentList> mGetTeacherStudentListApi(@Field("APP_REQUEST_JSON") String body);


    //教学动态--全部文章列表
    @GET("front_borrowList.html")
    Observable<ArticleList> mFrontIndexApi(@Query("page") String page);
    //学生列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<StudentList> mStudentHomeList(@Field("APP_REQUEST_JSON") String body);
    //学生信息
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<Student> mStudentBaseInfo(@Field("APP_REQUEST_JSON") String body);
    //学生班级列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<StudentClassList> mStudentsClassList(@Field("APP_REQUEST_JSON") String body);
    //学生购买班级记录列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<StudentBuyClassRecordList> mStudentBuyClassRecord(@Field("APP_REQUEST_JSON") String body);
    //点名首页
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<RecordHistoryList> mGetHistoryRecordList(@Field("APP_REQUEST_JSON") String body);

    //补课首页
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<MakeUpHomeList> requestMakeUpHomeListApi(@Field("APP_REQUEST_JSON") String body);
    //补课提交
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<BaseResponse> makeUpApi(@Field("APP_REQUEST_JSON") String body);
    //更换上课计划
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<ChangeClassPlanHome> getChangeClassPlanHome(@Field("APP_REQUEST_JSON") String body);
    //群发消息提交
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<BaseResponse> requestSendMessage(@Field("APP_REQUEST_JSON") String body);
    //群发消息--群发对象班级列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<MessageClassList> requestMessageClassHomeList(@Field("APP_REQUEST_JSON") String body);
    //群发消息--某班级发送记录
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<MessageHistoryList> requestMessageHistory(@Field("APP_REQUEST_JSON") String body);

    //点名课表课程列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<RollCallCourseHome> getRollCallCourseHomeApi(@Field("APP_REQUEST_JSON") String body);
    //点名学生列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<DoRollCallHomeList> getRollcallList(@Field("APP_REQUEST_JSON") String body);
    //课表信息
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<ScheduleTable> getScheduleTable(@Field("APP_REQUEST_JSON") String body);
    //点名详情
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<RollCallDetailList> getRollcallDetail(@Field("APP_REQUEST_JSON") String body);


    //续费提醒学生列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<RenewWarningHomeList> requestRenewWarningHomeList(@Field("APP_REQUEST_JSON") String body);
    //获取续费短信内容
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<RewarningSMSContent> getRewarningSMSContent(@Field("APP_REQUEST_JSON") String body);
    //获取续费短信通知模版列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<RewarnigSMSList> getRewarningSMSList(@Field("APP_REQUEST_JSON") String body);
    //发送续费短信通知
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<BaseResponse> sendRewarningSMS(@Field("APP_REQUEST_JSON") String body);
    //刷新提醒课时数列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<BaseResponse> refreshWarningTermCntApi(@Field("APP_REQUEST_JSON") String body);
    //忽略续费提醒
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<BaseResponse> igNoreWarning(@Field("APP_REQUEST_JSON") String body);
    //上课记录首页
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<AttendRecordHomeList> mGetAttendRecordHomeList(@Field("APP_REQUEST_JSON") String body);
    //未点名上课列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<NoAttendRecordList> mGetNoAttendRecordList(@Field("APP_REQUEST_JSON") String body);
    //收款首页
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<MoneyCntTeacherList> mGetMoneyCntTeacherList(@Field("APP_REQUEST_JSON") String body);
    //新增班级首页
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<AddClassTermBeginTime> mGetAddClassTermBeginTime(@Field("APP_REQUEST_JSON") String body);
    //经营数据首页
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<MonthIncomeHomeList> getMonthIncomeHomeList(@Field("APP_REQUEST_JSON") String body);
    //月收费
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<MonthRecatList> getMonthReactIncomeList(@Field("APP_REQUEST_JSON") String body);
    //支付首页
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherMoneyList> mGetTeacherMoneyList(@Field("APP_REQUEST_JSON") String body);
    //老师支付列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherExcuteList> mGetTeacherClassList(@Field("APP_REQUEST_JSON") String body);
    //年度教师薪资
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherSignYearList> mGetHistoryTeacherSignList(@Field("APP_REQUEST_JSON") String body);
    //点名记录月列表
    @POST("/TrainVans.html")
    @FormUrlEncoded
    Observable<TeacherSignDateList> mGetAttendRecordList(@Field("APP_REQUEST_JSON") String body);
}
