/*
 * Shows the language list in a dialog, reports the tapped row's code through OnLangCodePicked,
 * then dismisses itself. The constructor keeps the owning Activity when the context is one, and
 * onAttachedToWindow refreshes it from getOwnerActivity. onCreate sizes the window from that
 * activity's screen width, reuses or creates the adapter, attaches the tap listener and fills the
 * adapter from LanguageUtil. onCreate reads mOwnerActivity for both the width and the resources.
 */
package com.zennora.express.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zennora.express.R;
import com.zennora.express.sdk.ui.xpager.RecyclerItemClickListener;
import com.zennora.express.sdk.util.DimensionUtil;

/**
 * Dialog to change app language
 */
class LanguageDialog extends Dialog {
  public interface OnLangCodePicked {
    void picked(String code);
  }

  private OnLangCodePicked codePickedListener;

  private Activity mOwnerActivity;
  private RecyclerView recyclerView = null;
  private LanguageAdapter adapter = null;

  /**
   * With no listener set, a pick is ignored, but the dialog still dismisses.
   */
  private void applyChangeLanguage(String code) {
    if (codePickedListener != null) {
      codePickedListener.picked(code);
    }
  }

  LanguageDialog(Context context, OnLangCodePicked pickedListener) {
    super(context, R.style.CoreAppTheme_Dialog);
    // Only an Activity context is stored; any other context leaves the field null and no owner
    // activity is set here.
    mOwnerActivity = context instanceof Activity ? (Activity) context : null;
    if(mOwnerActivity != null) {
      setOwnerActivity(mOwnerActivity);
    }
    this.codePickedListener = pickedListener;
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // getOwnerActivity returns what the constructor or a later setOwnerActivity call set.
    mOwnerActivity = getOwnerActivity();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_language);
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.windowAnimations = R.style.CoreAppTheme_AnimDialog_Grow;
      // Integer math truncates: a 1080 px screen gives 1080 * 4 / 5 = 864 px, and 1081 px also
      // gives 864.
      params.width = DimensionUtil.getScreenWidth(mOwnerActivity) * 4 / 5;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(params);
    }

    recyclerView = findViewById(R.id.recycler_view);
    // The adapter survives repeated onCreate calls, so the same instance is reused if the dialog
    // is created again.
    if (adapter == null) {
      adapter = new LanguageAdapter(getContext());
    }

    recyclerView.addOnItemTouchListener(
            new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
              @Override public void onItemClick(View view, int position) {
                // The listener runs before dismiss; in SettingFragment it sets the locale and
                // restarts the app.
                applyChangeLanguage(adapter.getCode(position));
                dismiss();
              }
            }));

    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    // LanguageUtil.load hands back one shared instance, so the list reflects the Resources from
    // the first load call in the process, not necessarily this activity's.
    adapter.replaceAll(LanguageUtil.load(mOwnerActivity.getResources()).getLanguages());
  }
}
