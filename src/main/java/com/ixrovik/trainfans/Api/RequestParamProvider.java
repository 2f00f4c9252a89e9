/*
 * Builds small org.json objects that carry fixed request fields: the visit device, the client
 * channels, member and organisation properties, and a session key. Each builder creates a new
 * object on every call, so a caller can change the result without affecting later calls.
 */
package com.ixrovik.trainfans.Api;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamProvider {
    private static JSONObject getMobileInfo() {
        JSONObject mobileInfo = new JSONObject();
        try {
            mobileInfo.put("visit_device", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mobileInfo;
    }

    private static JSONObject getClientInfo() {
        JSONObject clientInfo = new JSONObject();

        try {
            // Both channel keys get the same value.
            clientInfo.put("semChannel", "3");
            clientInfo.put("visit_channel", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return clientInfo;
    }

    private static JSONObject getPropertiesInfo() {
        JSONObject propertiesInfo = new JSONObject();

        try {
            propertiesInfo.put("member_id", "");
            propertiesInfo.put("org_id", "");
            propertiesInfo.put("campus_id", "");
            propertiesInfo.put("relation_id", "");
            propertiesInfo.put("visit_role", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return propertiesInfo;
    }

    /**
     * Returns an object whose only key is APP_SESSION_KEY, following the same log-and-return
     * pattern as the other builders.
     */
    private static JSONObject getServiceInfo() {
        JSONObject Service = new JSONObject();
        try {
            Service.put("APP_SESSION_KEY", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Service;
    }
}
