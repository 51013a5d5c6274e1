// Stand-in for the QuickSDK channel SDK, a sign-in and payment service that no registry serves.
// The device ID is a UUID kept for the install; the channel numbers are fields a test may set.
package com.quicksdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Extend {
    private static final Extend instance = new Extend();
    public int parentChannelType = 0;
    public int channelType = 0;

    public static Extend getInstance() { return instance; }

    public String getDeviceID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("quicksdk_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public int getParentChannelType() { return parentChannelType; }
    public int getChannelType() { return channelType; }
}
