/*
 * Shows the connected Wi-Fi network's name and link speed while two images spin in opposite
 * directions. onCreate sets up the animations and the back button once. Each onResume gets the
 * WifiManager and calls onSyncData, which starts a Timer. Every two seconds the Timer reads the
 * connection info off the UI thread and posts "name : speed Mbps" to the title. onPause cancels
 * that timer, so polling stops while the screen is hidden.
 */
package com.zennora.express.discover;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.zennora.express.R;
import com.zennora.express.sdk.ui.xbase.CoreActivity;
import com.zennora.express.sdk.ui.xwidgets.XToolBar;
import com.zennora.express.util.WifiUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SpeedActivity extends CoreActivity {

    @BindView(R.id.own_toolbar)
    XToolBar ownToolbar;

    @BindViews({R.id.text_title})
    List<TextView> textViews;

    /**
     * Index 0 spins one way and index 1 the other, as set in onSyncViews.
     */
    @BindViews({R.id.image_0, R.id.image_1})
    List<AppCompatImageView> imageViews;

    private WifiManager wifiManager;
    private Timer timer;

    public static void start(final Context context) {
        context.startActivity(new Intent(context, SpeedActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speed);
        ButterKnife.bind(this);

        onSyncViews();
        onSyncEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing stops polling; the next onResume makes a new timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on each resume, ahead of onSyncData, because the timer task depends on it.
        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        onSyncData();
    }

    @Override
    public void onSyncData() {
        super.onSyncData();

        // A cancelled timer cannot schedule again, so each resume gets a fresh one
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // A null manager skips the tick rather than failing, leaving the title as it was.
                if (wifiManager != null) {
                    final WifiInfo connectionInfo = wifiManager.getConnectionInfo();

                    // A reading with no SSID is dropped, so the title keeps the last good value.
                    if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // getLinkSpeed reports Mbps, so a speed of 72 shows as "name : 72
                                // Mbps".
                                textViews.get(0).setText(String.format("%s : %s Mbps", WifiUtil.removeQuotes(connectionInfo.getSSID()), String.valueOf(connectionInfo.getLinkSpeed())));
                            }
                        });
                    }
                }
            }
        }, 0, 2000);
    }

    @Override
    public void onSyncEvents() {
        super.onSyncEvents();

        ownToolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onSyncViews() {
        super.onSyncViews();

        imageViews.get(0).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotation_infinity_reverse));
        imageViews.get(1).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotation_infinity));
    }
}
