/*
 * Checks that launching the activity starts neither Umeng analytics nor the Pangle ad SDK when the
 * config server knows nothing about the app. The server is given a new empty temp folder, so every
 * lookup answers 404.
 */
package demo;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailedCheckTest {
    @BeforeClass
    public static void startConfigServerThatDoesNotKnowTheApp() throws Exception {
        GameShellTest.startConfigServer(Files.createTempDirectory("appsinfo"));
    }

    @Test
    public void unknownPackageStartsNoSdk() throws Exception {
        GameShellTest.launch();
        assertEquals("", GameShellTest.logs("UMConfigure") + GameShellTest.logs("TTAdSdk"));
    }
}
