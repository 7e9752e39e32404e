/*
 * Checks, under Robolectric, that a CoreActivity never shows its progress and error dialogs
 * together. Each show hides the other. The same ProgressDialog object comes back after an error.
 * An error dialog that is already showing keeps its first message when the one-argument showError
 * is called again.
 */
package com.zennora.express.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.zennora.express.sdk.ui.xbase.CoreActivity;
import com.zennora.express.sdk.ui.xbase.ErrorDialog;
import com.zennora.express.sdk.ui.xbase.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityTest {

    @Test
    public void progressAndErrorDialogsNeverShowTogether() {
        CoreActivity activity = Robolectric.buildActivity(CoreActivity.class).setup().get();

        activity.showProgress(true);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        activity.showError("first");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof ErrorDialog && error.isShowing());
        assertFalse(progress.isShowing());

        // A visible error dialog keeps its message on the one-argument form.
        activity.showError("second");
        assertEquals("first", ((TextView) error.findViewById(R.id.text_message)).getText().toString());

        // The progress dialog captured at the start is the one showing again, so the activity
        // reuses one instance and dismisses the error.
        activity.showProgress(true);
        assertFalse(error.isShowing());
        assertTrue(progress.isShowing());

        activity.showProgress(false);
        assertFalse(progress.isShowing());
    }
}
