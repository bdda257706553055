package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for a Pangle splash ad: its time is over 3 s after the listener is set; a tap skips it. */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;

    TTSplashAd(View view) { this.view = view; }

    public View getSplashView() { return view; }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        Runnable timeOver = listener::onAdTimeOver;
        TTAdNative.handler.postDelayed(timeOver, 3000);
        view.setOnClickListener(clicked -> {
            TTAdNative.handler.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
    }
}
