/*
 * Shows one day's roll-call course list inside a flipper, and a horizontal swipe moves it to the
 * next or previous day. Each day change builds a fresh refreshable list, slides it in, drops the
 * old page and tells the listener which way the date moved. Requests go through the API provider
 * with this view as the observer. The shared page number, date code and helper teacher id fields
 * decide what is fetched, and the page number decides whether a response replaces the records or
 * extends them.
 */
package com.ixrovik.trainfans.ERP.RollCall.View;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallDetailAct;
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallCourse;
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallCourseHome;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

public class RollCallFliperView extends LinearLayout implements Observer<RollCallCourseHome> {

    Context context;
    ViewFlipper mRvDay;
    RefreshableRecyclerView mRefreshableRecyclerView;

    /**
     * Page to request next; 1 means a fresh load whose response replaces the list.
     */
    int mPage = 1;
    /**
     * Day shown, in the format TimeUtil parses; starts as today and shifts by one day per swipe.
     */
    String mDateCode = "";
    String mHelperSignTeacherId = "";

    ArrayList<RollCallCourse> mRecords = new ArrayList<>();
    RollcallHomeAdapter mAdapter;

    public interface ChangeDate{
        void onChange(boolean isNext);
    }

    private ChangeDate listener;

    public RollCallFliperView(Context context) {
        super(context);
        init(context, null);
    }

    public RollCallFliperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rollcall_fliperview,
                this, true);
        mRvDay = (ViewFlipper)findViewById(R.id.rv_day);

        initView();
    }

    private void initView(){
        setOrientation(LinearLayout.VERTICAL);

        mDateCode = TimeUtil.today();
        mRvDay.addView(getRecycRefreshView().getView());
    }

    /**
     * Stays set for one second after a day change, so the many move events of one swipe change the
     * day only once.
     */
    boolean isChangeing = false;
    private float mLastX = -1;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen x is used. E.g. down at 300 and move to 210 gives 90, past the 80
                // pixel threshold, so the next day is shown; 300 to 390 gives -90 and the previous
                // day.
                float distance = mLastX - ev.getRawX();
                if (distance > 80) { // Horizontal slide to the left
                    showNextView();
                    // Returning true takes the gesture away from the child list while the day
                    // changes.
                    return true;
                } else if (distance < -80) { // Horizontal slide to the right
                    showLastView();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void showNextView(){
        if (isChangeing)return;
        isChangeing = true;
        // The date code is parsed, moved one day forward and formatted back, so it must stay in
        // the format TimeUtil parses.
        mDateCode = TimeUtil.formatDate(TimeUtil.nextDay(TimeUtil.parseDate(mDateCode)));
        // The new page goes in at index 1 so that showNext displays it; removing index 0
        // afterwards leaves the new page first for the next swipe.
        mRvDay.addView(getRecycRefreshView().getView(),1);
        mRvDay.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
        mRvDay.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
        mRvDay.showNext() ;
        mRvDay.removeViewAt(0);

        if (listener != null){
            listener.onChange(true);
        }
        // The guard is released after 1000 ms, letting the next swipe through.
        new Handler().postDelayed(() -> isChangeing = false,1000);
    }

    /**
     * Same steps as showNextView, but the date moves back, the slide animations are mirrored and
     * the listener gets false.
     */
    public void showLastView(){
        if (isChangeing)return;
        isChangeing = true;
        mDateCode = TimeUtil.formatDate(TimeUtil.previousDay(TimeUtil.parseDate(mDateCode)));
        mRvDay.addView(getRecycRefreshView().getView(),1);
        mRvDay.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
        mRvDay.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
        mRvDay.showNext() ;
        mRvDay.removeViewAt(0);

        if (listener != null){
            listener.onChange(false);
        }
        new Handler().postDelayed(() -> isChangeing = false,1000);
    }

    public void setOnChangeDateListener(ChangeDate listener) {
        this.listener = listener;
    }



    private RefreshableRecyclerView getRecycRefreshView()
    {
        // The field is replaced on each call, so the observer methods and setApapter act only on
        // the newest page.
        mRefreshableRecyclerView =  new RefreshableRecyclerView(context, new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh()
            {
                mPage = 1;
                loadData();
            }

            @Override
            public void loadMore()
            {
                mPage++;
                loadData();
            }
        });

        return mRefreshableRecyclerView;
    }

    /**
     * Page, date and helper teacher id are read when this runs, so callers must set them first.
     */
    protected void loadData(){
        ApiProvider.getInstance().requestRollCallCourseHome(this, mPage+"",mDateCode,mHelperSignTeacherId);
    }

    /**
     * The date, helper teacher id and first page are stored first so that the request below sends them.
     */
    public void autoRefresh(String datecode,String mHelperSignTeacherId){
        this.mDateCode = datecode;
        this.mHelperSignTeacherId = mHelperSignTeacherId;
        mPage = 1;
        // The refresh indicator is shown, then the request starts, and then the old rows are
        // cleared, so the previous day's list disappears before the response arrives.
        mRefreshableRecyclerView.autoRefresh();
        loadData();
        mRecords.clear();
        if (mAdapter != null)mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
        // The indicator is hidden 100 ms after the stream completes.
        new Handler().postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false), 100);
    }

    @Override
    public void onError(Throwable e) {
        // The indicator is stopped and a failed page is asked for again by the next load-more.
        mRefreshableRecyclerView.setRefreshing(false);
        // E.g. if loading page 3 fails, mPage drops to 2 and the next load-more asks for 3 again;
        // page 1 is never lowered.
        if (mPage > 1) mPage--;
        RetrofitSingleton.handleError(e,context);
    }

    @Override
    public void onNext(RollCallCourseHome rollCallCourseHome) {
        // Page 1 replaces the records; later pages are appended to them.
        if (mPage == 1){
            mRecords.clear();
        }
        mRecords.addAll(rollCallCourseHome.course_list);
        // A new adapter over the shared records list is built and attached on each response.
        setApapter();
        // A page shorter than 10 items is taken as the last one: 7 items turn load-more off, 10
        // keep it on.
        if (rollCallCourseHome.course_list.size() < 10){
            mAdapter.canLoadMore(false);
        }else mAdapter.canLoadMore(true);
    }

    private void setApapter(){
        mAdapter = new RollcallHomeAdapter(context,mRecords);
        mAdapter.setOnItemClickListener((adapterView,view,position,l) ->{
            RollCallCourse mModel = mRecords.get(position);
            // Only courses with sign status "1" open the detail screen, which gets the course id.
            if (mModel.sign_nstatus.equals("1")){
                Intent intent = new Intent(context, RollCallDetailAct.class);
                intent.putExtra("courseId",mModel.course_id);
                context.startActivity(intent);
            }

        });
        // The adapter's own load-more uses the same page step as the list's callback.
        mAdapter.setLoadMoreListener(()->{
            mPage++;
            loadData();
        });
        mAdapter.sethelperSignTeacherId(mHelperSignTeacherId);
        mRefreshableRecyclerView.setAdapter(mAdapter);
        mAdapter.setHeaderView(new BaseBlankHeaderView(context).getView());
    }

    /**
     * Reloads the first page for the current date and teacher id without clearing the list; onNext
     * replaces it when the response arrives.
     */
    public void refresh(){
        mPage = 1;
        loadData();
    }
}
