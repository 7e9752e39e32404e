/*
 * Immutable value for one language choice: name and icon are resource ids, and code is the
 * language code given to Locale.
 */
package com.zennora.express.sdk.model;

import me.imstudio.core.ui.pager.XSelectable;

/**
 * A language the app can show: its name and icon resources and its locale code.
 */
public class Language extends XSelectable {

    /**
     * A string resource id, not the text itself.
     */
    private final int name;
    private final String code;
    /**
     * A drawable resource id.
     */
    private final int icon;

    public Language(int name, String code, int icon) {
        this.name = name;
        this.code = code;
        this.icon = icon;
    }

    public int getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }
}
