/*
 * Static entry points called from game script that move work onto the main thread through
 * m_Handler. They either drive MainActivity.mSplashDialog (colors, tips, progress) or ask
 * mMainActivity to show ads. When PlatformManager reports the whitelist type or the activity is
 * still splashing, the ad calls skip the ad. Instead they run the script callback
 * JavaBridgeManager.onAfterShowAd at once with the given id. showVideoAd rotates ad kinds through
 * the shared counter showInterstitialCount.
 */
package demo;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Must be assigned before showVideoAd or showInterstitial, which read its isSplashing field
     * directly on the calling thread.
     */
    public static MainActivity mMainActivity = null;
    /**
     * Rotation position for showVideoAd, kept in the range 0 to 3.
     */
    public static int showInterstitialCount = 0;

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String hexColor) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor throws IllegalArgumentException for an unrecognised string,
                // raised inside the posted runnable on the main thread.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(hexColor));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // One bad element makes getString throw, so the whole call only prints the
                    // stack trace and leaves the tips unchanged.
                    String[] tipsArray = new String[tips.length()];
                    for (int index = 0; index < tips.length(); index++) {
                        tipsArray[index] = tips.getString(index);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String hexColor) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(hexColor));
            }
        });
    }

    public static void loading(final double value) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Fractional progress is truncated, e.g. 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int) value);
            }
        });
    }

    public static void showTextInfo(final boolean value) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(value);
            }
        });
    }

    public static void showVideoAd(final double rewardId) {
        Log.e("LayaBox", "showReward:" + rewardId);
        Log.e("LayaBox", "showInterstitialCount:" + showInterstitialCount);

        // Whitelist type or an active splash sends the call to the immediate script callback
        // instead of an ad.
        if (!PlatformManager.getInstance().getWhitelistType() && !mMainActivity.isSplashing) {
            // Over four calls the order is full-screen video, interstitial, full-screen video,
            // full-screen video, then it repeats.
            switch (showInterstitialCount) {
                case 0:
                case 2:
                    Log.e("LayaBox", " 1 ");
                    m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showFullScreenVideoAd();
                        }
                    });
                    break;
                case 1:
                case 5:
                    Log.e("LayaBox", " 2 ");
                    m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showInterstitialAd();
                        }
                    });
                    break;
                case 3:
                    Log.e("LayaBox", " 3 ");
                    m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showFullScreenVideoAd();
                        }
                    });
                    break;
            }
            // Advances only when an ad was requested; calls that take the fast callback path leave
            // the rotation where it is.
            showInterstitialCount++;
            // After the fourth call the count reaches 4 and wraps to 0, e.g. 3 gives video, then 4
            // resets to 0.
            if (showInterstitialCount > 3) {
                showInterstitialCount = 0;
            }

        } else {
            Log.e("LayaBox", "fast onAfterShowAd ");
            // rewardId is a double, so the script receives it in decimal form, e.g. 3 arrives as
            // 3.0.
            ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + rewardId + ")");
            Log.e("LayaBox", "showInterstitialCount：  " + showInterstitialCount);
        }
    }

    public static void showSplashAd() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.showSplashAd();
            }
        });
    }

    public static void showBannerAd() {
        // On the whitelist path the banner is simply not requested, and unlike the other ad calls
        // no script callback is run.
        if (PlatformManager.getInstance().getWhitelistType()) {
            return;
        }

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.showBannerAd();
            }
        });
    }

    public static void showInterstitial(final double callbacksId) {
        Log.e("LayaBox", "showInterstitial:" + callbacksId);
        Log.e("LayaBox", "showInterstitialCount:" + showInterstitialCount);
        // Same gate as showVideoAd, but always an interstitial, and the rotation counter is not
        // touched.
        if (!PlatformManager.getInstance().getWhitelistType() && !mMainActivity.isSplashing) {
            Log.e("LayaBox", " 1 ");
            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    mMainActivity.showInterstitialAd();
                }
            });
        } else {
            Log.e("LayaBox", "fast onAfterShowAd ");
            // Runs the script callback at once so the game continues without an ad.
            ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + callbacksId + ")");
            Log.e("LayaBox", "showInterstitialCount：  " + showInterstitialCount);
        }
    }
}
