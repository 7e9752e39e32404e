/*
 * Reads QR codes either live from the camera or from a picked gallery image, and shows the decoded
 * text as a toast. On resume, startCamera asks the permission dispatcher for camera access and
 * then calls buildDetector, which makes a detector, sizes a camera source to the screen and starts
 * the preview on a background thread. A gallery pick runs through openGallery, showGallery,
 * onActivityResult and detectFromBitmap, which runs a one-off detector on the bitmap. Both paths
 * end in onScanComplete, while the preview is stopped on pause and released on destroy.
 */
package com.zennora.express.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.pribenia.qrscan.builder.CameraBuilder;
import com.pribenia.qrscan.callback.OnScanCompleteListener;
import com.pribenia.qrscan.ui.CameraSource;
import com.pribenia.qrscan.ui.CameraSourcePreview;
import com.zennora.express.R;
import com.zennora.express.sdk.model.XConst;
import com.zennora.express.sdk.ui.xbase.CoreFragment;
import com.zennora.express.sdk.util.DimensionUtil;

import me.imstudio.core.util.LogUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ScanFragment extends CoreFragment implements OnScanCompleteListener {
    /**
     * Shared between buildDetector and its preview thread, and set back to null if starting the
     * preview fails.
     */
    private CameraSource mCameraSource = null;
    /**
     * Passed to the camera source builder; no code in this class changes it from false.
     */
    private boolean isFlash = false;
    @BindView(R.id.camera_preview)
    CameraSourcePreview mPreview;
    public static final String TAG = "ScanFragment";
    /**
     * Last decoded value, set by onScanComplete.
     */
    private String code;

    /**
     * Decodes the bitmap synchronously. A null bitmap, or one with no barcode, reports the QR
     * format error. If the detector is not operational, nothing is reported. Every non-null call
     * releases its detector at the end.
     */
    private void detectFromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            onScanError(getString(R.string.str_error_qr_format));
        } else {
            Frame frame = new Frame.Builder().setBitmap(bitmap).build();
            BarcodeDetector detector = CameraBuilder.install().build(context, new CameraBuilder.OnBarcodeDetectorListener() {
                @Override
                public void onReceive(final Barcode barcode) {
                    getOwnActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onScanComplete(barcode.displayValue);
                            releasePreview();
                            startCamera();
                        }
                    });
                }
            });
            // The result is read from the array that detect returns, not from the listener above.
            if (detector.isOperational()) {
                SparseArray<Barcode> barcodes = detector.detect(frame);
                if (barcodes.size() != 0) {
                    // Only the first of several barcodes is used. The live preview is then stopped
                    // and released, so the camera stops scanning after a gallery hit.
                    onScanComplete(barcodes.valueAt(0).displayValue);
                    stopPreview();
                    releasePreview();
                } else {
                    onScanError(getString(R.string.str_error_qr_format));
                }
            }
            detector.release();
        }
    }

    /**
     * Runs only once camera permission is held, either straight from the dispatcher or from its
     * permission-result callback. Each call builds a new detector and camera source and assigns
     * the source to mCameraSource.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void buildDetector() {
        // Create the barcode detector
        BarcodeDetector detector = CameraBuilder.install().build(context, new CameraBuilder.OnBarcodeDetectorListener() {
            @Override
            public void onReceive(final Barcode barcode) {
                // The result is moved to the UI thread. The preview is released and rebuilt
                // through startCamera before the code is reported.
                getOwnActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        releasePreview();
                        startCamera();
                        onScanComplete(barcode.displayValue);
                    }
                });


            }
        });
        // When the detector cannot work, the sticky low-storage broadcast is checked only to
        // choose the log message, and no camera is started.
        if (!detector.isOperational()) {
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            boolean hasLowStorage = context.registerReceiver(null, lowStorageFilter) != null;
            LogUtil.log(hasLowStorage ? "Low storage" : "Native libs unavailable");
            return;
        }
        // Create the camera source sized to the screen
        mCameraSource = CameraBuilder.install().build(context, detector, isFlash, true, DimensionUtil.getScreenWidth(context), DimensionUtil.getScreenHeight(context));
        // Start the camera in the background
        new Thread() {
            @Override
            public void run() {
                try {
                    // The null check covers the field being cleared before this thread runs.
                    if (mCameraSource != null) {
                        mPreview.start(mCameraSource);
                    }
                } catch (Exception e) {
                    // On a start failure, the source is released and dropped.
                    mCameraSource.release();
                    mCameraSource = null;
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Bound to the gallery button; storage permission is checked before the picker opens.
     */
    @OnClick(R.id.button_gallery)
    void openGallery() {
        ScanFragmentPermissionsDispatcher.showGalleryWithPermissionCheck(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // XConst.FROM_GALLERY is the request code that showGallery uses.
        if (resultCode == Activity.RESULT_OK && requestCode == XConst.FROM_GALLERY) {
            try {
                Uri select = data.getData();
                // Loads the picked image at full size. A picture that cannot be read reports the
                // QR format error.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), select);
                if (bitmap != null) {
                    detectFromBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onScanError(getString(R.string.str_error_qr_format));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scan, container, false);
        ButterKnife.bind(this,v);
        onSyncViews();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopCamera is skipped unless isDie is false and isEnoughTime is true, but releasePreview
        // still runs whenever mPreview exists.
        stopCamera();
        releasePreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stops the preview; onResume rebuilds it through startCamera.
        stopPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that a granted request goes on to buildDetector or showGallery.
        ScanFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    public void onScanComplete(@NonNull String code) {
        Toast.makeText(getOwnActivity(), code, Toast.LENGTH_LONG).show();
        this.code = code;
    }

    @Override
    public void onScanError(String error) {
        // The host activity displays the message.
        getOwnActivity().showError(error);
    }

    @Override
    protected void onSyncViews() {
        super.onSyncViews();
    }

    void releasePreview() {
        if (mPreview != null) {
            mPreview.release();
        }
    }

    /**
     * Opens a chooser for a JPEG image once both storage permissions are held.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showGallery() {
        Intent intent = new Intent();
        intent.setType("image/jpeg");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen image comes back to onActivityResult with request code XConst.FROM_GALLERY.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), XConst.FROM_GALLERY);
    }

    /**
     * Does nothing unless isDie is false and isEnoughTime is true. Each run that passes these
     * checks can replace mCameraSource with a new source.
     */
    public void startCamera() {
        if (!isDie()) {
            if (isEnoughTime()) {
                ScanFragmentPermissionsDispatcher.buildDetectorWithPermissionCheck(this);
            }
        }
    }

    public void stopCamera() {
        if (!isDie()) {
            if (isEnoughTime()) {
                stopPreview();
            }
        }
    }

    void stopPreview() {
        if (mPreview != null) {
            mPreview.stop();
        }
    }
}
