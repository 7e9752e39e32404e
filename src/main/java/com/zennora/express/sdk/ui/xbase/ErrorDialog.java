/*
 * A dialog without a title, holding a message text and an OK button. show(message, onOk) stores
 * the callback and then shows, so each showing runs the callback given last. OK dismisses first
 * and then runs the callback. setDismissListener wraps an XCallBack as the platform's dismiss
 * listener, which fires on every dismissal, OK included.
 */
package com.zennora.express.sdk.ui.xbase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennora.express.sdk.R;
import com.zennora.express.sdk.internal.XCallBack;

/**
 * Dialog with a message and an OK button; OK closes it and runs the callback given with the message.
 */
public class ErrorDialog extends Dialog {

    private final TextView textMessage;
    /**
     * Replaced on every show; null means OK only closes the dialog.
     */
    private XCallBack onOk;

    public ErrorDialog(Context context) {
        super(context, R.style.CoreAppTheme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error);
        textMessage = findViewById(R.id.text_message);
        findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onOk != null) {
                    onOk.run();
                }
            }
        });
    }

    public void show(String message, XCallBack onOk) {
        this.onOk = onOk;
        textMessage.setText(message);
        show();
    }

    /**
     * A null listener clears the one set before.
     */
    public void setDismissListener(final XCallBack listener) {
        setOnDismissListener(listener == null ? null : new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.run();
            }
        });
    }
}
