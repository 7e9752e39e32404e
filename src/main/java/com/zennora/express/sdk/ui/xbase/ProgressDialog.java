/*
 * A dialog without a title, showing the progress layout. setCancelable(false) stops back and
 * outside taps from closing it, so only code that dismisses it ends it.
 */
package com.zennora.express.sdk.ui.xbase;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zennora.express.sdk.R;

/**
 * Dialog with a spinning progress bar, shown while a request runs; the user cannot cancel it.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context, R.style.CoreAppTheme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
    }
}
