package com.ixrovik.trainfans.Application;

import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import trainserver.TrainServer;

/** The app under test: starts the backend replacement once, points the app at it, and drops what
 *  the app keeps in statics from the previous test (preferences, ApiProvider's context, the bus). */
public class TestApp extends App {
    public static TrainServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            server = TrainServer.start(0);
            System.setProperty("trainfans.server", "http://127.0.0.1:" + server.port() + "/");
        } else {
            server.reset();
        }
        UserInfoMangager.mInfoUtil = null;
        clear(ApiProvider.class, "mContext");
        clear(EventBus.class, "defaultInstance");
        super.onCreate();
    }

    private static void clear(Class<?> c, String field) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
