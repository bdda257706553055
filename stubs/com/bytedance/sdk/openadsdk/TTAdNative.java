/*
 * Answers every load from the main looper with a local placeholder view, where the real Pangle
 * loader fetches an ad over the network. Only an empty slot id fails here, with code -1; the real
 * loader can also reject ids that are not empty.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the Pangle ad loader: logs each load with its slot id, and answers on the main
 * thread with an ad whose view is one colour with the word "Ad", or with an error for an empty slot id.
 */
public class TTAdNative {
    public interface CommonListener { void onError(int code, String message); }

    public interface SplashAdListener extends CommonListener { void onSplashAdLoad(TTSplashAd ad); }

    public interface FullScreenVideoAdListener extends CommonListener { void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad); }

    public interface NativeExpressAdListener extends CommonListener { void onNativeExpressAdLoad(List<TTNativeExpressAd> ads); }

    static final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) { this.context = context; }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        if (load("splash", slot, listener)) {
            handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(placeholder(Color.BLUE))));
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (load("full-screen", slot, listener)) {
            handler.post(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(placeholder(Color.RED))));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (load("banner", slot, listener)) {
            handler.post(() -> listener.onNativeExpressAdLoad(List.of(new TTNativeExpressAd(placeholder(Color.DKGRAY)))));
        }
    }

    private boolean load(String type, AdSlot slot, CommonListener listener) {
        Log.i("TTAdNative", "load " + type + " " + slot.codeId);
        if (!TextUtils.isEmpty(slot.codeId)) {
            return true;
        }
        handler.post(() -> listener.onError(-1, "no slot id for the " + type + " ad"));
        return false;
    }

    private TextView placeholder(int color) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }
}
