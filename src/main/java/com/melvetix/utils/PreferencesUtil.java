/*
 * Wraps one SharedPreferences file, named by prefsName, with typed put and get calls. Each put
 * opens its own editor and commits at once. Each get names the default it returns for an absent
 * key. getValue and getAll return raw stored values for callers that don't know the type.
 */
package com.melvetix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 配置文件类
 */
public class PreferencesUtil {

    private Context context;
    private String prefsName = null;

    public PreferencesUtil(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    /**
     * The file is looked up from context on every call instead of being held in a field.
     */
    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(prefsName, Context.MODE_APPEND);
    }


    public void putString(String key, String value) {
        // commit writes synchronously before returning, so several puts in a row make several
        // separate writes.
        SharedPreferences.Editor p=getPreferences().edit();;
        p.putString(key, value);
        p.commit();
    }

    public void putInt(String key, int value){
        SharedPreferences.Editor p=getPreferences().edit();;
        p.putInt(key, value);
        p.commit();
    }

    public void putBoolean(String key,Boolean value){
        SharedPreferences.Editor p=getPreferences().edit();;
        p.putBoolean(key,value);
        p.commit();
    }
    public void putLong(String key, long value){
        SharedPreferences.Editor p=getPreferences().edit();;
        p.putLong(key, value);
        p.commit();
    }

    /**
     * An absent key yields "", so an absent key and a stored empty string look the same to the
     * caller.
     */
    public String getString(String key) {
        return getPreferences().getString(key, "");
    }


    public String getStringOrDefault(String key, String value) {
        return getPreferences().getString(key, value);
    }

    public int getInt(String key) {
        // An absent key yields 0, as getLong does below.
        return getPreferences().getInt(key, 0);
    }

    public int getIntOrDefault(String key, int value) {
        return getPreferences().getInt(key, value);
    }

    /**
     * The two boolean getters differ only in the default for an absent key: true here, false in
     * getBooleanOrFalse.
     */
    public boolean getBooleanOrTrue(String key) {
        return getPreferences().getBoolean(key, true);
    }

    public boolean getBooleanOrFalse(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    public long getLongOrDefault(String key, long value) {
        return getPreferences().getLong(key, value);
    }

    /**
     * Returns the stored object as its boxed type, such as Integer for putInt, and the caller must
     * cast it; null means the key is absent or the file has no entries.
     */
    public Object getValue(String key) {
        Map<String,?> map = getPreferences().getAll();
        if (map == null || map.isEmpty()) {
            return null;
        } else {
            return map.get(key);
        }
    }

    public Map<String, ?> getAll() {
        return getPreferences().getAll();
    }

    public void clearAll(){
        SharedPreferences preferences = getPreferences();
        // Removes every key in this file and commits synchronously.
        preferences.edit().clear().commit();
    }
}
