package com.meta.android.mpg.cm;

import android.content.Context;
import android.util.Log;

import com.meta.android.mpg.cm.api.InitCallback;

/** Stand-in for the Meta ad SDK of App's whitelist branch: an empty key fails its verification. */
public class MetaAd {
    public static void init(Context context, String appKey, InitCallback callback) {
        Log.i("MetaAd", "init appKey=" + appKey);
        callback.onInitialized(appKey.isEmpty() ? "verification failed" : "success");
    }
}
