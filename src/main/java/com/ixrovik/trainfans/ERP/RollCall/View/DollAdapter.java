/*
 * Adapts a list of DollData for a list widget: getCount and getItem read the list handed to the
 * constructor, kept by reference so later changes by the caller show through, and every item
 * reports id 0.
 */
package com.ixrovik.trainfans.ERP.RollCall.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrovik.trainfans.ERP.RollCall.Model.DollData;

import java.util.ArrayList;

public class DollAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<DollData> mDollDatas = new ArrayList<>();

    public DollAdapter(ArrayList<DollData> dollDatas, Context context) {
        mDollDatas = dollDatas;
        mContext = context;
    }
    @Override
    public int getCount() {
        return mDollDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDollDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater.from(mContext);
        }
        return convertView;
    }
}
