/*
 * Shows the loading screen when created, registers this activity with JSBridge, and loads Pangle
 * ads on request. Each request looks up its slot id for the current platform through
 * PlatformManager, creates a new ad loader, and reacts in callbacks. The splash ad runs in its own
 * full-screen dialog and clears isSplashing when it ends. Full-screen video and interstitial ads
 * tell the game script through ConchJNI when they close or fail to load. A rendered banner is
 * wrapped in an ExpressAd dialog.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;

import layaair.game.browser.ConchJNI;

/**
 * The game's activity: the loading screen that the game script drives, and the ads JSBridge asks for.
 */
public class MainActivity extends Activity {
    /**
     * Static, so it holds the loading screen of the most recently created activity; each onCreate
     * replaces it.
     */
    public static SplashDialog mSplashDialog;
    /**
     * Public and mutable; the tests poll it to learn that the splash ad was requested.
     */
    public boolean isSplashing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else in this method, so a newer activity instance replaces the
        // old one in JSBridge.
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
        Log.e("LayaBox", "loading screen shown");
    }

    /**
     * A key the platform's params lack gives an empty code id rather than null, because getAdId
     * returns "" in that case.
     */
    private AdSlot adSlot(String idKey) {
        return new AdSlot.Builder().setCodeId(PlatformManager.getInstance().getAdId(idKey)).build();
    }

    /** isSplashing is true from the request until the splash ad ends or fails to load. */
    public void showSplashAd() {
        isSplashing = true;
        // Created before the load starts, so the error path and both interaction callbacks dismiss
        // the same dialog. On onError it was never shown, and dismissing it then has no effect.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot("splashId"), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still clears isSplashing, so nothing that checks the flag waits on
                // a splash ad that will never come.
                endSplashAd(dialog);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                dialog.setContentView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        endSplashAd(dialog);
                    }

                    @Override
                    public void onAdTimeOver() {
                        endSplashAd(dialog);
                    }
                });
                dialog.show();
            }
        });
    }

    private void endSplashAd(Dialog dialog) {
        dialog.dismiss();
        isSplashing = false;
        Log.e("LayaBox", "splash ad ended");
    }

    public void showFullScreenVideoAd() {
        showFullScreenAd("videoId");
    }

    public void showInterstitialAd() {
        showFullScreenAd("interstitialId");
    }

    /** The game script waits for onAfterShowAd. */
    private void showFullScreenAd(String idKey) {
        // The script hears back once the ad closes or as soon as the load fails, so it never hangs
        // on an ad that did not load.
        TTAdSdk.getAdManager().createAdNative(this).loadFullScreenVideoAd(adSlot(idKey), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd()");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd()");
                    }
                });
                // MainActivity.this is needed because a bare this here would be the anonymous
                // listener.
                ad.showFullScreenVideoAd(MainActivity.this);
            }
        });
    }

    public void showBannerAd() {
        // A failed banner load is dropped silently: no dialog opens and no script call is made.
        TTAdSdk.getAdManager().createAdNative(this).loadBannerExpressAd(adSlot("bannerId"), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is rendered; any others are ignored.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The banner appears only after rendering succeeds.
                        new ExpressAd(MainActivity.this, view, getWindowManager().getDefaultDisplay()).show();
                    }
                });
                ad.render();
            }
        });
    }
}
