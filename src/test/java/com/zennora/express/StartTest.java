/*
 * Checks the launch sequence. SplashActivity waits XConst.DELAY on the main looper, then starts
 * MainActivity and finishes. MainActivity opens on ConnectFragment. By then the start has put a
 * font file in the app's files directory, and the app and the SDK report the same version.
 */
package com.zennora.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zennora.express.connect.ConnectFragment;
import com.zennora.express.intro.SplashActivity;
import com.zennora.express.sdk.model.XConst;
import com.zennora.express.sdk.network.ExpressSdk;
import com.zennora.express.sdk.util.CommonUtil;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainAfterDelayWithSdkSetUp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Running the clock to 100 ms short of the delay must start nothing. The next 200 ms
        // carries it 100 ms past the delay, which brackets the moment the splash screen acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XConst.DELAY - 100));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen finishes itself, so Back from MainActivity does not return to it.
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ConnectFragment);

        // A length above zero shows the font was written out, not just created empty.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "DejaVuSans.ttf").length() > 0);
        assertEquals("1.0.0", CommonUtil.getVersion(main));
        assertEquals("1.0.0", ExpressSdk.version());
    }
}
