/*
 * Binds a list of Language entries to rows of the item_dialog_language layout, each row showing
 * the language's name string and icon. getCode maps a tapped position back to a language code for
 * the dialog, and returns "en" when get(position) gives null, so a code is always produced.
 */
package com.zennora.express.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennora.express.R;
import com.zennora.express.sdk.model.Language;
import com.zennora.express.sdk.util.GlideUtil;

import me.imstudio.core.ui.pager.XRecyclerAdapter;

public class LanguageAdapter extends XRecyclerAdapter<Language> {
  @SuppressWarnings("ConstantConditions")
  LanguageAdapter(Context context) {
    super(context);
  }

  /**
   * The result is never null from this method itself: a missing item at the position yields "en".
   */
  public String getCode(int position) {
    Language language = get(position);
    return language == null ? "en" : language.getCode();
  }

  @Override public @NonNull LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
    return new LanguageViewHolder(inflater.inflate(R.layout.item_dialog_language, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull XViewHolder holder, int position) {
    // setSelectable returns the item for this position, which may be null; the row is bound only
    // when it returns a language.
    final Language language = setSelectable(holder, position);
    if (language != null) {
      ((LanguageViewHolder) holder).bind(language.getName(), language.getIcon());
    }
  }

  class LanguageViewHolder extends XViewHolder {
    private final AppCompatImageView imageIcon;

    LanguageViewHolder(View itemView) {
      super(itemView);
      imageIcon = itemView.findViewById(R.id.image_view);
    }

    /**
     * Both arguments are resource ids: name is resolved to text through the item view's resources,
     * and icon is handed to GlideUtil for the image view.
     */
    void bind(int name, int icon) {
      GlideUtil.makeFitCenter(imageIcon, icon);
      ((TextView) itemView.findViewById(R.id.text_view)).setText(itemView.getResources().getString(name));
    }
  }
}
