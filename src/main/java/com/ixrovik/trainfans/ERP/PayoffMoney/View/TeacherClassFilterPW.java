/*
 * Shows a bottom-anchored dialog that holds one CSExcuteFragment in a one-page pager, with the tab
 * bar and indicator hidden. The class id is kept in the arguments and read back in onCreateView,
 * so a re-created dialog still has it. When the inner fragment reports a picked id, the dialog
 * closes and passes the id to the callback set through setSelecteExcuteCallBack. onStart sizes the
 * window to the full screen width and half the screen height plus 150 dp. onDismiss passes each
 * dismiss on to the optional listener.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.View;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.CourseSchedule.Controller.CSExcuteFragment;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.CanForbitScrollViewPager;

public class TeacherClassFilterPW extends DialogFragment {

    CSExcuteFragment mCSExcuteFragment;

    DialogInterface.OnDismissListener mOnDismissListener;
    private FragmentPagerAdapter mAdapter;
    String mExcuteId;

    /**
     * One slot backs the pager. getItem reads it by position, so only position 0 is valid, which
     * matches getCount.
     */
    private BaseFragment[] mFragments = new BaseFragment[1];
    CanForbitScrollViewPager mViewPager;

    private CSExcuteFragment.SelecteExcuteCallBack mSelecteExcuteCallBack;
    /**
     * For the framework, which re-creates the dialog (rotation, process restore) without the
     * listener and the callback: they stay null then.
     */
    public TeacherClassFilterPW() {
    }

    /**
     * The listener is called on every dismiss. The class id is kept in the arguments too, for a
     * re-created dialog.
     */
    public TeacherClassFilterPW(DialogInterface.OnDismissListener listener,String excuteId) {
        mOnDismissListener = listener;
        mExcuteId = excuteId;
        Bundle args = new Bundle();
        args.putString("excuteId", excuteId);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popwindow_schedule_condition, container);
        mViewPager = (CanForbitScrollViewPager) view.findViewById(R.id.id_stickynavlayout_viewpager);
        view.findViewById(R.id.id_stickynavlayout_indicator).setVisibility(View.GONE);

        // Read from the arguments rather than the field, because a dialog re-created by the
        // framework went through the empty constructor and has no mExcuteId.
        mExcuteId = getArguments().getString("excuteId");
        mCSExcuteFragment = new CSExcuteFragment(mExcuteId);
        mCSExcuteFragment.setSelecteExcuteCallBack(new CSExcuteFragment.SelecteExcuteCallBack() {
            @Override
            public void onSelect(String excuteId) {
                // Closes the dialog, then hands the id to the caller. That callback is called
                // without a null check, so it must be set before a row can be picked.
                dismiss();
                mSelecteExcuteCallBack.onSelect(excuteId);
            }
        });

        mFragments[0] = mCSExcuteFragment;

        //初始化ViewPager
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                // Fixed at 1 to match the length of mFragments.
                return 1;
            }

        };
        mViewPager.setAdapter(mAdapter);

        view.findViewById(R.id.tab_bar_layout).setVisibility(View.GONE);
        // ViewPager raises any limit below 1 to 1, and with a single page this has no visible
        // effect.
        mViewPager.setOffscreenPageLimit(0);
        // The title feature has to be requested before the dialog gets its content, which
        // DialogFragment adds only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置背景颜色为透明
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.qhq_alert_transparent_bg));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getActivity()); // 设置宽度
        // For example, on a 1920 px tall screen the height is 960 px plus 150 dp converted to
        // pixels.
        params.height = AppUtil.getScreenHeight(getActivity()) / 2 + AppUtil.dip2px(getActivity(), 150.0F);
        window.setAttributes(params);
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is null when the framework re-created the dialog, so the check keeps a
        // dismiss from failing.
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(dialog);
    }

    public void setSelecteExcuteCallBack(CSExcuteFragment.SelecteExcuteCallBack callBack){
        mSelecteExcuteCallBack = callBack;
    }
}
