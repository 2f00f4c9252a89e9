// Stand-in for loonggg's WeekCalendar (not served on Maven Central): a Mon-Sun week strip with marked dates.
package com.loonggg.weekcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WeekCalendar extends LinearLayout {
    public interface OnDateClickListener { void onDateClick(String time); }

    public interface OnWeekChangeListener { void onWeekChange(String firstDay, String title); }

    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final TextView[] mDays = new TextView[7];
    private final Set<String> mMarks = new HashSet<>();
    private Calendar mWeekStart;
    private String mSelected;
    private OnDateClickListener mDateListener;
    private OnWeekChangeListener mWeekListener;

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView(arrow("‹", -7));
        for (int i = 0; i < 7; i++) {
            TextView v = new TextView(context);
            v.setGravity(Gravity.CENTER);
            v.setPadding(0, 8, 0, 8);
            final int index = i;
            v.setOnClickListener(view -> {
                Calendar c = (Calendar) mWeekStart.clone();
                c.add(Calendar.DATE, index);
                mSelected = mFormat.format(c.getTime());
                refresh();
                if (mDateListener != null) mDateListener.onDateClick(mSelected);
            });
            mDays[i] = v;
            addView(v, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(arrow("›", 7));
        selectDate(new Date());
    }

    private TextView arrow(String text, int days) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setTextSize(24);
        v.setPadding(24, 0, 24, 0);
        v.setGravity(Gravity.CENTER);
        v.setOnClickListener(view -> {
            mWeekStart.add(Calendar.DATE, days);
            refresh();
            weekChanged();
        });
        return v;
    }

    private void weekChanged() {
        if (mWeekListener != null) mWeekListener.onWeekChange(mFormat.format(mWeekStart.getTime()),
                new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(mWeekStart.getTime()));
    }

    private void refresh() {
        Calendar c = (Calendar) mWeekStart.clone();
        for (int i = 0; i < 7; i++, c.add(Calendar.DATE, 1)) {
            String code = mFormat.format(c.getTime());
            boolean selected = code.equals(mSelected);
            mDays[i].setText(WEEK[i] + "\n" + c.get(Calendar.DAY_OF_MONTH) + "\n" + (mMarks.contains(code) ? "•" : " "));
            mDays[i].setTextColor(selected ? Color.WHITE : Color.DKGRAY);
            mDays[i].setBackgroundColor(selected ? 0xFF19D69E : Color.TRANSPARENT);
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) { mDateListener = listener; }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) { mWeekListener = listener; }

    public void selectDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        boolean changed = mWeekStart != null && !c.equals(mWeekStart);
        mWeekStart = c;
        mSelected = mFormat.format(date);
        refresh();
        if (changed) weekChanged();
    }

    public void setSelectDates(List<String> dates) {
        mMarks.clear();
        mMarks.addAll(dates);
        refresh();
    }
}
