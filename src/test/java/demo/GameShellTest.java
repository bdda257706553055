/*
 * Runs the activity under Robolectric against the local config server and the stub SDKs. The tests
 * check start-up, the loading screen and each ad path by reading the log tags the stubs write.
 * Class setup starts the server on a free port and publishes its URL in the appsinfo.url system
 * property. launch builds the activity and waits until the start-up check has either requested the
 * splash ad or logged a response. runFor advances the main looper's clock, so the stubs' 3-second
 * delays pass without real waiting.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.widget.TextView;

import appsinfo.AppsInfoServer;

import com.game.mytown.fdcyxg02.meta.R;

import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    @BeforeClass
    public static void startConfigServer() throws Exception {
        startConfigServer(Path.of("stubs/appsinfo"));
    }

    static void startConfigServer(Path folder) throws Exception {
        // Port 0 lets the OS pick a free port, which is then read back from the server's bound
        // address.
        int port = AppsInfoServer.start(0, folder).getAddress().getPort();
        // A system property, so it has to be set before launch.
        System.setProperty("appsinfo.url", "http://127.0.0.1:" + port + "/checkAppsInfo");
    }

    /** Launches MainActivity after App.onCreate, as Android does, and waits for the start-up check. */
    static MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Real sleeps give the HTTP exchange time to finish, and runFor(0) then runs the tasks
        // already posted to the main looper. The loop gives up after 100 rounds, about 5 s.
        for (int i = 0; i < 100 && !activity.isSplashing && logs("LayaBox_responseText").isEmpty(); i++) {
            Thread.sleep(50);
            runFor(0);
        }
        return activity;
    }

    static String logs(String tag) {
        // Joins every message logged under the tag with "; ", or returns "" when there are none.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining("; "));
    }

    static void runFor(int seconds) {
        // Advances the paused main looper and runs every task due by then; with 0 it runs only the
        // tasks already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startupCheckStartsAnalyticsAndAdsWithTheRegisteredKeys() throws Exception {
        launch();
        assertEquals("init appKey=um-demo-key channel=233", logs("UMConfigure"));
        assertEquals("init appId=pangle-demo-id", logs("TTAdSdk"));
    }

    @Test
    public void scriptDrivesTheLoadingScreen() throws Exception {
        launch();
        JSBridge.loading(99.9);
        JSBridge.setTips(new JSONArray("[a, b]"));
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#000000");
        JSBridge.showTextInfo(false);
        runFor(0);
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView tips = splash.findViewById(R.id.tips);
        TextView percent = splash.findViewById(R.id.percent);
        // 99.9 shows as 99%. The colour is compared as the int 0xFFFF0000, which is what "#FF0000"
        // parses to.
        assertEquals("a\nb 99% " + 0xFFFF0000, tips.getText() + " " + percent.getText() + " " + percent.getCurrentTextColor());
        assertEquals(0xFF000000, ((ColorDrawable) splash.findViewById(R.id.splash).getBackground()).getColor());
        // false because showTextInfo(false) made the view INVISIBLE.
        assertFalse(tips.isShown());
        JSBridge.showTextInfo(true);
        JSBridge.hideSplash();
        runFor(0);
        // Visibility 0 is View.VISIBLE.
        assertTrue(percent.getVisibility() == 0 && !splash.isShowing());
    }

    @Test
    public void splashAdShowsUntilItsTimeIsOverAndNoOtherAdMeanwhile() throws Exception {
        MainActivity activity = launch();
        Dialog splashAd = ShadowDialog.getLatestDialog();
        assertTrue(activity.isSplashing && splashAd.isShowing() && splashAd != MainActivity.mSplashDialog);
        JSBridge.showInterstitial(3);
        // Expects an immediate script call, with the count as a double, while the splash ad is up.
        assertEquals("JavaBridgeManager.onAfterShowAd(3.0)", logs("ConchJNI"));
        // Three seconds pass the stub splash ad's time-over, which dismisses the ad and clears
        // isSplashing.
        runFor(3);
        assertFalse(activity.isSplashing || splashAd.isShowing());
    }

    @Test
    public void videoAdsRotateAndTheScriptGoesOnWhenEachCloses() throws Exception {
        launch();
        // The counter is static and shared between tests, so it is reset to give a known starting
        // point.
        JSBridge.showInterstitialCount = 0;
        // Lets the splash ad end first, because ads requested while it is up are answered without
        // a load.
        runFor(3);
        for (int count = 0; count < 5; count++) {
            JSBridge.showVideoAd(count);
        }
        JSBridge.showInterstitial(5);
        runFor(0);
        // Six full-screen loads follow the splash load. The replace strips the ad type, so only
        // the slot ids are compared.
        assertEquals("load splash splash-demo; video-demo; interstitial-demo; video-demo; video-demo; video-demo; "
                + "interstitial-demo", logs("TTAdNative").replace("load full-screen ", ""));
        runFor(3);
        // One script call per full-screen ad: all six close at the same 3-second mark.
        assertEquals(6, ShadowLog.getLogsForTag("ConchJNI").size());
    }

    @Test
    public void whitelistedAppShowsNoAdAndTheScriptGoesOnAtOnce() throws Exception {
        launch();
        runFor(3);
        // The flag lives in a shared singleton, so it is reset before the asserts, which would
        // otherwise leave it set for later tests if they failed.
        PlatformManager.getInstance().onWhilelist = true;
        JSBridge.showInterstitialCount = 1;
        JSBridge.showVideoAd(2);
        JSBridge.showBannerAd();
        runFor(0);
        PlatformManager.getInstance().onWhilelist = false;
        assertEquals("JavaBridgeManager.onAfterShowAd(2.0)", logs("ConchJNI"));
        // Only the start-up splash load is logged: neither the video nor the banner request
        // reached the ad loader.
        assertEquals("load splash splash-demo", logs("TTAdNative"));
        assertEquals(1, JSBridge.showInterstitialCount);
    }

    @Test
    public void bannerShowsInAnExpressAdOfFullWidthAndHalfTheHeight() throws Exception {
        Display display = launch().getWindowManager().getDefaultDisplay();
        JSBridge.showBannerAd();
        runFor(0);
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner instanceof ExpressAd && banner.isShowing());
        android.view.WindowManager.LayoutParams size = banner.getWindow().getAttributes();
        // For a 480x800 display the expected size is 480x400; integer division rounds an odd
        // height down.
        assertEquals(display.getWidth() + "x" + display.getHeight() / 2, size.width + "x" + size.height);
    }

    @Test
    public void adWithoutSlotIdShowsNothingButTheScriptGoesOn() throws Exception {
        launch();
        runFor(3);
        Dialog latest = ShadowDialog.getLatestDialog();
        // One DDMuyu entry with no ids, so every slot id resolves to "" and the stub loader
        // reports an error.
        PlatformManager.getInstance().setPlatformParams(new JSONArray("[{platformType: DDMuyu}]"));
        JSBridge.showInterstitial(1);
        JSBridge.showBannerAd();
        runFor(0);
        // Only the interstitial's error reaches the script; the banner's error is ignored.
        assertEquals("JavaBridgeManager.onAfterShowAd()", logs("ConchJNI"));
        // No new dialog opened.
        assertSame(latest, ShadowDialog.getLatestDialog());
    }
}
