/*
 * Builds one shared list of Language entries from three parallel resource arrays (names, icons,
 * codes) and looks entries up by code. load creates the instance once, storing the Resources from
 * that first call; later calls return the same instance and ignore their argument. The private
 * constructor fills the static list, and getResource searches it.
 */
package com.zennora.express.setting;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.zennora.express.R;
import com.zennora.express.sdk.model.Language;

import java.util.ArrayList;
import java.util.List;

public final class LanguageUtil {
  private static LanguageUtil instance = null;
  private static Resources mResources = null;

  /**
   * Only the first call's res is used, so the list is not rebuilt after a later locale change
   * within the same process.
   */
  public static LanguageUtil load(@NonNull Resources res) {
    if (instance == null) {
      LanguageUtil.mResources = res;
      instance = new LanguageUtil();
    }
    return instance;
  }

  private static final int LANGUAGE_ARRAY_NAMES = R.array.lang_names;
  private static final int LANGUAGE_ARRAY_ICONS = R.array.lang_icons;
  private static final int LANGUAGE_ARRAY_CODES = R.array.lang_codes;

  private static List<Language> languages = null;

  public List<Language> getLanguages() {
    return languages;
  }

  private LanguageUtil() {
    if (languages != null && languages.size() > 0) languages.clear();
    else languages = new ArrayList<>();

    try {
      TypedArray arrayNames = mResources.obtainTypedArray(LANGUAGE_ARRAY_NAMES);
      // Entries are added only when both the names and icons arrays are non-empty; otherwise the
      // list stays empty.
      if (arrayNames.length() > 0) {
        // Get list of icons
        TypedArray arrayIcons = mResources.obtainTypedArray(LANGUAGE_ARRAY_ICONS);
        if (arrayIcons.length() > 0) {
          // Get list of codes
          String[] arrayCodes = mResources.getStringArray(LANGUAGE_ARRAY_CODES);
          // The names array sets the count; index i pairs name i with code i and icon i. An entry
          // that is not a resource gives -1 as its id.
          for (int i = 0; i < arrayNames.length(); i++) {
            languages.add(new Language(arrayNames.getResourceId(i, -1), arrayCodes[i], arrayIcons.getResourceId(i, -1)));
          }
        }
        arrayIcons.recycle();
      }

      arrayNames.recycle();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public Pair<Integer, Integer> getResource(@NonNull String code) {
    for (Language language : languages) {
      // The match ignores case, so "EN" finds "en"; the pair's first value is the icon, the second
      // the name.
      if (language.getCode().equalsIgnoreCase(code)) return new Pair<>(language.getIcon(), language.getName());
    }

    // An unknown code, or an empty list, falls back to the English icon and name.
    return new Pair<>(R.drawable.ic_lang_en, R.string.lang_english);
  }
}
