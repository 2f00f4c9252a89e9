/*
 * Checks that three list adapters put a footer row after their data rows when load-more is on.
 * Each adapter is an anonymous subclass that binds plain strings into a stock one-line text row.
 * rows() attaches an adapter to a RecyclerView with a vertical linear layout manager, measures and
 * lays it out in a fixed 480 by 800 pixel box, and joins the texts of the child views that layout
 * produced. The expected string for each adapter is the two data rows followed by the footer's
 * text.
 */
package com.ixrovik.trainfans.Base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.ERP.IntentStudent.View.IntentStudentSwipeMenuAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The shared list adapters: a footer view with load-more on takes one row, after the data rows. */
public class ListFooterTest extends AppTest {

    /**
     * Shared context for every view, list and adapter built in this class.
     */
    private static final Context APP = RuntimeEnvironment.getApplication();

    /**
     * An anonymous subclass, since RecyclerView.ViewHolder is abstract.
     */
    private static RecyclerView.ViewHolder holder(View v) {
        return new RecyclerView.ViewHolder(v) {
        };
    }

    /**
     * Assumes the row's root view is a TextView, which holds for the stock one-line list item the
     * adapters inflate.
     */
    private static void bind(RecyclerView.ViewHolder h, String text) {
        ((TextView) h.itemView).setText(text);
    }

    /** Lays the list out with two data rows, a footer view and load-more on; returns its rows' texts. */
    private static String rows(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(APP);
        list.setLayoutManager(new LinearLayoutManager(APP));
        list.setAdapter(adapter);
        // EXACTLY specs give the list a fixed size, so layout creates real child views without a
        // window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        StringBuilder out = new StringBuilder();
        // Children come in layout order, so the string reads top to bottom; every child, the
        // footer included, must be a TextView or the cast throws.
        for (int i = 0; i < list.getChildCount(); i++) out.append(((TextView) list.getChildAt(i)).getText()).append(' ');
        return out.toString().trim();
    }

    private static ArrayList<String> data() {
        // A new mutable list on each call, so the three adapters never share their data.
        return new ArrayList<>(Arrays.asList("一", "二"));
    }

    private static TextView footer() {
        TextView v = new TextView(APP);
        v.setText("尾");
        return v;
    }

    /**
     * Two data rows plus one footer give three words; a missing footer or a second extra row would
     * change the string.
     */
    @Test
    public void aFooterViewWithLoadMoreOnIsOneRowInEachAdapter() {
        BaseAdapter<String> plain = new BaseAdapter<String>(APP, data()) {
            protected void onBindContentViewHolder(RecyclerView.ViewHolder h, int position) { bind(h, mDatas.get(position)); }
            protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) { return holder(view); }
            protected int getResourceId() { return android.R.layout.simple_list_item_1; }
        };
        BaseSwipMenuAdapter<String> swipe = new BaseSwipMenuAdapter<String>(APP, data()) {
            protected void onBindContentViewHolder(RecyclerView.ViewHolder h, int position) { bind(h, mDatas.get(position)); }
            protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) { return holder(view); }
            protected int getResourceId() { return android.R.layout.simple_list_item_1; }
        };
        IntentStudentSwipeMenuAdapter<String> rows = new IntentStudentSwipeMenuAdapter<String>(APP, data()) {
            protected void onBindContentViewHolder(RecyclerView.ViewHolder h, int position) { bind(h, mDatas.get(position)); }
            protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) { return holder(view); }
            protected int getResourceId() { return android.R.layout.simple_list_item_1; }
        };
        // Footer and load-more are both set before layout, so the first layout pass already
        // includes the footer row.
        plain.setFooterView(footer());
        plain.canLoadMore(true);
        swipe.setFooterView(footer());
        swipe.canLoadMore(true);
        rows.setFooterView(footer());
        rows.canLoadMore(true);
        assertEquals("一 二 尾", rows(plain));
        assertEquals("一 二 尾", rows(swipe));
        assertEquals("一 二 尾", rows(rows));
    }
}
