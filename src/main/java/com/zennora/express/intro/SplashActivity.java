/*
 * Shows the splash layout, then after XConst.DELAY milliseconds starts MainActivity and finishes
 * itself, so back does not return to the splash.
 */
package com.zennora.express.intro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zennora.express.MainActivity;
import com.zennora.express.R;
import com.zennora.express.sdk.model.XConst;
import com.zennora.express.sdk.ui.xbase.CoreActivity;

/**
 * Launcher screen: opens the main screen after XConst.DELAY ms and finishes.
 */
public class SplashActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The Handler is created on the main thread, so the delayed run happens there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, XConst.DELAY);
    }
}
