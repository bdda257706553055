/*
 * render here always succeeds, while the real express ad can also report a render failure.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for a Pangle express banner: renders its view when asked. */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener { void onRenderSuccess(View view, float width, float height); }

    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view) { this.view = view; }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }

    public void render() {
        TTAdNative.handler.post(() -> listener.onRenderSuccess(view, view.getWidth(), view.getHeight()));
    }
}
