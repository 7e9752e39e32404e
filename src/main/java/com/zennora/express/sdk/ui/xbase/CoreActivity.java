/*
 * Base activity that owns one progress dialog and one error dialog, each created on first use and
 * then reused. Showing either one through these methods first dismisses the other, and a back
 * press dismisses both before the default back handling. onCreate turns on status bar tinting on
 * Lollipop and later. The three sync hooks are empty here for subclasses to fill.
 */
package com.zennora.express.sdk.ui.xbase;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zennora.express.sdk.R;
import com.zennora.express.sdk.internal.XCallBack;

public class CoreActivity extends AppCompatActivity implements CoreInterface {
    /**
     * Both dialogs stay null until first shown, which is why each use checks for null.
     */
    private ProgressDialog progressDialog = null;
    private ErrorDialog errorDialog = null;

    /**
     * Empty hooks from CoreInterface; subclasses override the ones they need.
     */
    @Override
    public void onSyncViews() {
    }

    @Override
    public void onSyncData() {
    }

    @Override
    public void onSyncEvents() {
    }

    protected void dismissAll() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if (errorDialog != null && errorDialog.isShowing())
            errorDialog.dismiss();
    }

    protected void enableSystemBarTintManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // Only tinting is switched on; no tint color is set here.
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        dismissAll();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSystemBarTintManager();
    }

    protected void showLostInternet() {
        showError(getString(R.string.str_no_internet));
    }

    protected void showLostInternet(XCallBack callBack) {
        // The same callback is passed both as the dialog action and as its dismiss listener.
        showError(getString(R.string.str_no_internet), callBack, callBack);
    }

    public void showError(String message) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (errorDialog == null) {
                errorDialog = new ErrorDialog(this);
            }

            // A dialog that is already showing keeps its old message; the listener is cleared
            // either way.
            if (!errorDialog.isShowing()) {
                errorDialog.show(message, null);
            }

            errorDialog.setDismissListener(null);
        } catch (Exception e) {
            // Failures while showing are printed and swallowed, so callers get no signal.
            e.printStackTrace();
        }
    }

    protected void showError(String message, XCallBack enableCall, XCallBack dismissListener) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (errorDialog == null) {
                errorDialog = new ErrorDialog(this);
            }

            if (!errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            // Unlike the one-argument form, show is called even when the dialog is already up,
            // with the new message and callback.
            errorDialog.show(message, enableCall);
            errorDialog.setDismissListener(dismissListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showError(String message, XCallBack enableCall) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (errorDialog == null) {
                errorDialog = new ErrorDialog(this);
            }

            if (!errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            errorDialog.show(message, enableCall);
            // Clearing the listener drops one set by an earlier three-argument call.
            errorDialog.setDismissListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(boolean isShow) {
        try {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            // With false, only the progress dialog is hidden; the error dialog was already
            // dismissed above in both cases.
            if (isShow) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }

                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
