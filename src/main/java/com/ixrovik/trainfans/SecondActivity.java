/*
 * An activity that only inflates fragment_home_base and binds ButterKnife, leaving every
 * BaseActivity hook empty.
 */
package com.ixrovik.trainfans;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity;

public class SecondActivity extends BaseActivity  {
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so views already exist if BaseActivity's
        // onCreate looks them up, and ButterKnife.bind runs after the layout so it can find them.
        setContentView(R.layout.fragment_home_base);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }





}
