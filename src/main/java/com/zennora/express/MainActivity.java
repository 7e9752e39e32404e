/*
 * Holds the tab fragments in R.id.container and routes bottom navigation: the Connect and Discover
 * items swap the fragment, while the scan and setting items start other activities through their
 * static start methods.
 */
package com.zennora.express;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.zennora.express.connect.ConnectFragment;
import com.zennora.express.discover.DiscoverFragment;
import com.zennora.express.scan.ScanActivity;
import com.zennora.express.sdk.ui.xbase.CoreActivity;
import com.zennora.express.setting.SettingActivity;

/**
 * Main screen: the Connect and Discover tabs above a bottom navigation bar that also opens the scan
 * and settings screens.
 */
public class MainActivity extends CoreActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After recreation the fragment manager restores the fragment that was shown, so Connect
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            show(new ConnectFragment());
        }
        // Called after setContentView, since the navigation view must exist before the listener is
        // set on it.
        onSyncEvents();
    }

    @Override
    public void onSyncEvents() {
        super.onSyncEvents();
        ((BottomNavigationView) findViewById(R.id.navigation)).setOnNavigationItemSelectedListener(this);
    }

    /**
     * The scan and settings items open their own screens, so the selected tab stays.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_connect:
                show(new ConnectFragment());
                return true;
            case R.id.menu_discover:
                show(new DiscoverFragment());
                return true;
            case R.id.menu_scan:
                ScanActivity.start(this, getString(R.string.menu_scan));
                return false;
            case R.id.menu_setting:
                SettingActivity.start(this, getString(R.string.menu_setting));
                return false;
            default:
                // Any other item is not marked as selected.
                return false;
        }
    }

    private void show(Fragment fragment) {
        // replace removes the fragment the container held, so each tap builds a new fragment that
        // loads its data again; commit runs the transaction later, not within this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
