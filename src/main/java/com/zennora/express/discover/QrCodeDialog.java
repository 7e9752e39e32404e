/*
 * A square, title-less dialog, sized to three quarters of the screen width, that shows a QR image
 * built from a string. show first displays the dialog, which creates its content and finds the
 * image view. It then asks BitmapUtil for a QR bitmap and hands the bitmap to Glide when one comes
 * back.
 */
package com.zennora.express.discover;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.Window;
import android.view.WindowManager;

import com.zennora.express.R;
import com.zennora.express.sdk.internal.XCallBack;
import com.zennora.express.sdk.util.BitmapUtil;
import com.zennora.express.sdk.util.DimensionUtil;
import com.zennora.express.sdk.util.GlideUtil;

class QrCodeDialog extends Dialog {

    private Activity mOwnerActivity;
    private AppCompatImageView imageQr;

    public QrCodeDialog(final Context context) {
        super(context, R.style.CoreAppTheme_Dialog);
        // A context that is not an Activity leaves the owner unset rather than failing.
        mOwnerActivity = context instanceof Activity ? (Activity) context : null;
        if (mOwnerActivity != null) {
            setOwnerActivity(mOwnerActivity);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mOwnerActivity = getOwnerActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qr_code);

        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.CoreAppTheme_AnimDialog_Grow;
            // Multiplying before dividing keeps precision; for example, a screen 1080 px wide
            // gives 3 * 1080 / 4 = 810 px.
            params.width = 3 * DimensionUtil.getScreenWidth(getContext()) / 4;
            // The height also uses the screen width, which makes the window square.
            params.height = 3 * DimensionUtil.getScreenWidth(getContext()) / 4;
            window.setAttributes(params);
        }

        imageQr = findViewById(R.id.image_view);
    }

    public void show(final String qrCode) {
        // super.show runs onCreate on first display, so imageQr is assigned before the callback
        // below can use it.
        super.show();

        BitmapUtil.getQrCodeFromString(qrCode, new XCallBack.With<Bitmap>() {
            @Override
            public void run(final Bitmap bitmap) {
                // A null bitmap sets nothing, so the view keeps whatever it showed before.
                if (bitmap != null) {
                    GlideUtil.make(imageQr, bitmap);
                }
            }
        });
    }
}
