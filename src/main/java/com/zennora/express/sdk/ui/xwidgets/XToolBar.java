/*
 * An AppBarLayout that inflates x_toolbar into itself and exposes its left button and title text.
 * setTitle sets the text and shows or removes the left button; the click listener is set on its
 * own.
 */
package com.zennora.express.sdk.ui.xwidgets;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennora.express.sdk.R;

/**
 * App bar with a left (back) button and a title.
 */
public class XToolBar extends AppBarLayout {

    private final View buttonLeft;
    private final TextView textTitle;

    public XToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.x_toolbar, this, true);
        buttonLeft = findViewById(R.id.button_left);
        textTitle = findViewById(R.id.text_toolbar_title);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        buttonLeft.setOnClickListener(listener);
    }

    public void setTitle(String title, boolean showLeft) {
        textTitle.setText(title);
        // GONE takes the button out of the layout, not only out of sight.
        buttonLeft.setVisibility(showLeft ? View.VISIBLE : View.GONE);
    }
}
