/*
 * Shared base for the app's fragments: it keeps the attached Context, casts the host to
 * CoreActivity, tells callbacks whether the host is gone, and debounces repeated actions. The
 * onSync hooks do nothing here; subclasses override them and call them in their own order.
 */
package com.zennora.express.sdk.ui.xbase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.zennora.express.sdk.model.XConst;

/**
 * Base fragment of the screens hosted by a CoreActivity, with the same setup hooks as the activity.
 */
public class CoreFragment extends Fragment {

    /**
     * Set in onAttach; null before the first attach.
     */
    protected Context context;

    /**
     * Starts at zero, so the first isEnoughTime call passes.
     */
    private long lastTime = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public CoreActivity getOwnActivity() {
        // The cast throws if the host is not a CoreActivity.
        return (CoreActivity) getActivity();
    }

    /**
     * True once the host activity is gone or finishing, when no view work should start.
     */
    protected boolean isDie() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * Debounce: true when at least XConst.SCAN_INTERVAL ms passed since it last answered true.
     */
    protected boolean isEnoughTime() {
        final long now = System.currentTimeMillis();
        if (now - lastTime < XConst.SCAN_INTERVAL) {
            return false;
        }
        lastTime = now;
        return true;
    }

    protected void onSyncViews() {
    }

    protected void onSyncData() {
    }

    protected void onSyncEvents() {
    }
}
