package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Pangle ad SDK: logs what it is started with, then hands out the ad manager. */
public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId);
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() { return adManager; }
}
