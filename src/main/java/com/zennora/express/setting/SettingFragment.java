/*
 * Shows the app version and rows that open the store or the language dialog. onCreateView binds
 * the views and calls onSyncViews, which sets the version text and builds a new LanguageDialog
 * each time the view is created. Picking a language sets the locale, starts SplashActivity in a
 * fresh task and finishes the hosting activity, so every screen is rebuilt under the new locale.
 */
package com.zennora.express.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennora.express.R;
import com.zennora.express.intro.SplashActivity;
import com.zennora.express.sdk.ui.xbase.CoreFragment;
import com.zennora.express.sdk.util.CommonUtil;
import com.zennora.express.sdk.util.LocaleUtil;

public class SettingFragment extends CoreFragment {
  /**
   * Assigned in onSyncViews; onViewClicked dereferences it, so it must exist before any click.
   */
  private LanguageDialog dialogLanguage;
  @BindView(R.id.text_version) TextView textVersion;

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onSyncData runs only once the hosting activity has been created.
    onSyncData();
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
    ButterKnife.bind(this, rootView);
    onSyncViews();
    return rootView;
  }

  @Override protected void onSyncViews() {
    super.onSyncViews();
    // The text is the str_version label, a colon and a space, then the version from
    // CommonUtil.getVersion.
    textVersion.setText(String.format("%s: %s", getString(R.string.str_version), CommonUtil.getVersion(getOwnActivity())));
    dialogLanguage = new LanguageDialog(getOwnActivity(), new LanguageDialog.OnLangCodePicked() {
      @Override public void picked(String code) {
        LocaleUtil.setLocale(getOwnActivity(), code);
        //Restart app
        Intent splashIntent = new Intent(getOwnActivity(), SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before the splash
        // starts, so no screen built under the old locale stays on the back stack.
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(splashIntent);
        getOwnActivity().finish();
      }
    });
  }

  @OnClick({ R.id.layout, R.id.frame_layout, R.id.layout_feedback, R.id.layout_language }) public void onViewClicked(View view) {
    switch (view.getId()) {
      // Both rows fall through to the same store action, and the feedback row below opens the
      // store as well.
      case R.id.layout:
      case R.id.frame_layout:
        CommonUtil.openStore(getOwnActivity());
        break;
      case R.id.layout_feedback:
        CommonUtil.openStore(getOwnActivity());
        break;
      case R.id.layout_language:
        // The isShowing check keeps a second show from running while the dialog is already open.
        if (!dialogLanguage.isShowing()) dialogLanguage.show();
        break;
      default:
        break;
    }
  }
}
