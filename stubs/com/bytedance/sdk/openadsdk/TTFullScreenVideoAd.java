/*
 * Closes itself after 3 s with no user action, whereas the real ad closes when the user closes it.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Stand-in for a Pangle full-screen video ad: shows over the activity, closes 3 s later. */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener { void onAdClose(); }

    private final View view;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(View view) { this.view = view; }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    public void showFullScreenVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.show();
        TTAdNative.handler.postDelayed(() -> {
            dialog.dismiss();
            listener.onAdClose();
        }, 3000);
    }
}
