/*
 * Shows the current Wi-Fi network's name and a live signal-strength reading over three animated
 * images. The views and the back button are set up once in onCreate. Each onResume fetches the
 * WifiManager and calls onSyncData, which writes the network name into the subtitle. It also
 * starts a Timer that reads the connection info every XConst.SCAN_INTERVAL milliseconds and posts
 * the RSSI to the title on the UI thread. onPause cancels that timer, so readings stop while the
 * screen is not in front.
 */
package com.zennora.express.discover;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.zennora.express.R;
import com.zennora.express.sdk.model.XConst;
import com.zennora.express.sdk.ui.xbase.CoreActivity;
import com.zennora.express.sdk.ui.xwidgets.XToolBar;
import com.zennora.express.sdk.util.DimensionUtil;
import com.zennora.express.sdk.util.GlideUtil;
import com.zennora.express.util.WifiUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SignalActivity extends CoreActivity {

    @BindView(R.id.own_toolbar)
    XToolBar ownToolbar;

    @BindViews({R.id.text_title, R.id.text_sub_title})
    List<TextView> textViews;

    /**
     * The list holds image_0, image_1 and image_3 in that order, so index 2 refers to image_3.
     */
    @BindViews({R.id.image_0, R.id.image_1, R.id.image_3})
    List<AppCompatImageView> imageViews;

    /**
     * Set and read only in onSyncData; the timer task takes its own fresh reading instead.
     */
    private WifiInfo connectionInfo;
    private WifiManager wifiManager;
    private Timer timer;

    public static void start(final Context context) {
        context.startActivity(new Intent(context, SignalActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signal);
        ButterKnife.bind(this);

        // Views are set up once at creation; polling starts in onResume.
        onSyncViews();
        onSyncEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops polling while paused; the next onResume creates a new timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched through the application context on every resume, before onSyncData uses it.
        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        onSyncData();
    }

    @Override
    public void onSyncData() {
        super.onSyncData();

        if (wifiManager != null) {
            // Read once per onSyncData for the subtitle; the timer task reads its own on every tick.
            connectionInfo = wifiManager.getConnectionInfo();
        }

        if (connectionInfo != null) {
            // Integer division truncates the interval to whole seconds, so 2500 ms would read as
            // 2s.
            textViews.get(1).setText(String.format("%s : (%ss)", WifiUtil.removeQuotes(connectionInfo.getSSID()), String.valueOf(XConst.SCAN_INTERVAL/1000)));
        }

        // A cancelled timer cannot schedule again, so each resume gets a fresh one
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, so the view update is posted with
                // runOnUiThread. A tick with no info or an empty SSID leaves the last value on
                // screen.
                final WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
                if (info != null && !TextUtils.isEmpty(info.getSSID())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textViews.get(0).setText(String.format("%sdB", String.valueOf(info.getRssi())));
                        }
                    });
                }
            }
        }, 0, XConst.SCAN_INTERVAL);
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

        GlideUtil.make(imageViews.get(0), R.drawable.icon_selector, DimensionUtil.getScreenWidth(this));
        GlideUtil.make(imageViews.get(1), R.drawable.icon_circle, DimensionUtil.getScreenWidth(this));
        GlideUtil.make(imageViews.get(2), R.drawable.background_launcher, DimensionUtil.getScreenWidth(this));

        // The rotation starts 200 ms later through a Handler created on the main thread, so the
        // Runnable runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageViews.get(0).startAnimation(AnimationUtils.loadAnimation(SignalActivity.this, R.anim.anim_rotation_infinity));
            }
        }, 200);
    }
}
