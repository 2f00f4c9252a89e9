/*
 * Keeps the running Application in a static field during onCreate and hands it to
 * ApiProvider.initialize; getInstance returns null before that.
 */
package com.ixrovik.trainfans.Application;

import com.ixrovik.trainfans.Api.ApiProvider;

public class App extends android.app.Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiProvider.initialize(this);
    }
}
