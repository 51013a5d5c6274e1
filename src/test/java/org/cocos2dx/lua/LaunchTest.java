/*
 * Launches MainActivity and checks that its manager holds it. Then it builds GameActivity from the
 * intent MainActivity started and checks that activity's own manager and the stored device ID.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quicksdk.Extend;

import org.cocos2dx.lua.PrivacyPolicy.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does: MainActivity, then the GameActivity it starts. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchStartsGameActivityWithItsOwnManager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(main, main.quickSdkMMgr.GetMainActivity());

        // Robolectric only records the start, so the test builds GameActivity itself from this
        // intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
        assertSame(game, game.quickSdkMMgr.GetGameActivity());
        assertEquals(Extend.getInstance().getDeviceID(game), AppConfig.DEVICE_ID);
    }
}
