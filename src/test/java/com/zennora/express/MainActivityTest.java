/*
 * Checks how MainActivity's bottom navigation routes. Discover and Connect swap the fragment in
 * the container, while Scan and Setting start activities that carry their menu title. Everything
 * runs in one test, because the order matters: after Discover is chosen, tapping Scan and Setting
 * must leave Discover as the selected item.
 */
package com.zennora.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;

import com.zennora.express.connect.ConnectFragment;
import com.zennora.express.discover.DiscoverFragment;
import com.zennora.express.scan.ScanActivity;
import com.zennora.express.sdk.model.XConst;
import com.zennora.express.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void navigationShowsTabsAndOpensScanAndSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.menu_discover);
        // The fragment swap is committed through the main looper, so the container holds the new
        // fragment only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DiscoverFragment);

        navigation.setSelectedItemId(R.id.menu_scan);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The started screen gets its title as the K_TITLE extra, taken from the same string as
        // the menu item.
        assertEquals(activity.getString(R.string.menu_scan), scan.getStringExtra(XConst.K_TITLE));

        navigation.setSelectedItemId(R.id.menu_setting);
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(activity.getString(R.string.menu_setting), setting.getStringExtra(XConst.K_TITLE));
        // Items that open another screen do not stay selected; the last tab chosen, Discover,
        // stays selected.
        assertEquals(R.id.menu_discover, navigation.getSelectedItemId());

        // Switching back proves the container is replaced again rather than stacked.
        navigation.setSelectedItemId(R.id.menu_connect);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ConnectFragment);
    }
}
