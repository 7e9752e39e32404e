/*
 * Hosts the settings screen under a toolbar whose title comes from the launching intent and whose
 * left button acts as back. start writes the title under XConst.K_TITLE, and onSyncViews reads it
 * back after the views are bound.
 */
package com.zennora.express.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennora.express.R;
import com.zennora.express.sdk.model.XConst;
import com.zennora.express.sdk.ui.xbase.CoreActivity;
import com.zennora.express.sdk.ui.xwidgets.XToolBar;

public class SettingActivity extends CoreActivity {
  public static void start(Context context, String title) {
    Intent intent = new Intent(context, SettingActivity.class);
    intent.putExtra(XConst.K_TITLE, title);
    context.startActivity(intent);
  }

  @BindView(R.id.own_toolbar) XToolBar ownToolbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    ButterKnife.bind(this);
    // Runs after ButterKnife.bind, so ownToolbar is set before it is used.
    onSyncViews();
  }

  @Override public void onSyncViews() {
    super.onSyncViews();
    ownToolbar.setOnLeftClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    // Without the extra, getStringExtra returns null and that null becomes the title.
    ownToolbar.setTitle(getIntent().getStringExtra(XConst.K_TITLE), true);
  }
}
