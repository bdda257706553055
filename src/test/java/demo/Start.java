/*
 * Launches the activity and asserts nothing. In each of 80 rounds it sleeps 100 ms of real time
 * and then advances the looper by the same amount, so work on other threads and tasks posted to
 * the main thread move forward together.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (see README): launches MainActivity and runs the main looper for 8 s. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int tenths = 0; tenths < 80; tenths++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
