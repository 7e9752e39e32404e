/*
 * Tests the scan screen's two decode paths, live camera frames and a picked picture, plus the
 * permission path. The OpenedCamera shadow records the camera the app opens, so the test can read
 * its preview size and push a frame into its callback. RealMediaStore lets the picked file be read
 * for real. Each test opens ScanActivity through MainActivity's navigation. createSurface then
 * plays the surface creation that starts the camera, and pick answers the gallery request with a
 * JPEG written from a bitmap. A successful decode shows the text in a toast; a failed one shows an
 * error dialog.
 */
package com.zennora.express.scan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zennora.express.MainActivity;
import com.zennora.express.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

/**
 * The scan screen, opened from MainActivity: camera frames and picked pictures decoded to a toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ScanFragmentTest.OpenedCamera.class, ScanFragmentTest.RealMediaStore.class})
public class ScanFragmentTest {
    // Wi-Fi network QR syntax with an SSID and a password. Both decode paths must show exactly
    // this text.
    private static final String TEXT = "WIFI:S:Home;P:secret;;";

    /** Keeps the camera that the app opened, to hand it preview frames. */
    @Implements(Camera.class)
    public static class OpenedCamera extends ShadowCamera {
        /**
         * Opened from whichever thread the app uses and polled by the test thread, so volatile
         * makes the write visible.
         */
        static volatile Camera camera;

        @Implementation
        protected static Camera open(int cameraId) {
            // Delegates to ShadowCamera, then keeps the result for the test.
            return camera = ShadowCamera.open(cameraId);
        }
    }

    /** Lets MediaStore read the picked file for real; Robolectric's own shadow answers a blank bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaStore {
    }

    @Before
    public void setUp() {
        // Cleared before each test so a camera from an earlier test cannot pass for a new one.
        OpenedCamera.camera = null;
        // Registers camera 0 so the app finds a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    @Test
    public void cameraFrameWithQrCodeShowsItsText() throws Exception {
        grant(Manifest.permission.CAMERA);
        ScanActivity scan = openScan();
        ViewGroup preview = scan.findViewById(R.id.camera_preview);
        createSurface(preview);
        // Waits up to five seconds for the app to open the camera after the surface exists.
        for (int i = 0; i < 100 && OpenedCamera.camera == null; i++) {
            Thread.sleep(50);
        }
        Camera.Size size;
        // The camera is set up while the preview is locked.
        synchronized (preview) {
            size = OpenedCamera.camera.getParameters().getPreviewSize();
        }
        int w = size.width, h = size.height;
        // The QR is square with the frame's shorter side as its size, so it fits whole into the
        // frame's top-left corner.
        BitMatrix qr = qr(Math.min(w, h));
        // NV21 is w*h luma bytes followed by w*h/2 interleaved chroma bytes. For 640×480 that is
        // 307200 + 153600 = 460800. Filling with 128 makes the chroma neutral.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Dark modules get luma 0 and light ones 255. Anything outside the matrix stays
                // white, which keeps a quiet zone.
                nv21[y * w + x] = (byte) (x < qr.getWidth() && y < qr.getHeight() && qr.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(OpenedCamera.camera).invokePreviewCallback(nv21);
        // The decoded text reaches the toast through the main looper.
        shadowOf(getMainLooper()).idle();
        assertEquals(TEXT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPictureWithQrCodeShowsItsText() throws Exception {
        BitMatrix qr = qr(200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // One matrix cell per pixel, black for a set module and white otherwise.
                bitmap.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        pick(bitmap);
        assertEquals(TEXT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCameraPermissionItAsksAndOpensNoCamera() throws Exception {
        ScanActivity scan = openScan();
        // Without a granted camera permission, opening the screen requests it.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(scan).getLastRequestedPermission().requestedPermissions);
        // Delivers the denial straight to the fragment found by ScanFragment.TAG, with request
        // code 1.
        scan.getSupportFragmentManager().findFragmentByTag(ScanFragment.TAG).onRequestPermissionsResult(1,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        // Gives any background work started by the denial time to run before the surface appears.
        Thread.sleep(300);
        createSurface(scan.findViewById(R.id.camera_preview));
        // With permission denied, even a created surface must open no camera.
        assertNull(OpenedCamera.camera);
    }

    @Test
    public void pickedPictureWithoutCodeShowsError() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ScanActivity scan = pick(blank);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text_message);
        // A picture without a code shows the QR format error text in a dialog, not a toast.
        assertEquals(scan.getString(R.string.str_error_qr_format), message.getText().toString());
    }

    private static ScanActivity openScan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_scan);
        shadowOf(getMainLooper()).idle();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        return scan;
    }

    /** Clicks the gallery control and answers the JPEG picker with the bitmap as a JPEG. */
    private static ScanActivity pick(Bitmap bitmap) throws Exception {
        // Storage permissions are granted first so the gallery request goes out instead of a
        // permission prompt.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanActivity scan = openScan();
        scan.findViewById(R.id.button_gallery).performClick();
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(scan).getNextStartedActivity();
        // The started intent is a chooser that wraps the real request, and that request asks for
        // image/jpeg.
        assertEquals("image/jpeg", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        File file = File.createTempFile("picked", ".jpg");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG artifacts small enough for the QR modules to decode.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        // Answers the chooser as if the user picked the file, with its file Uri as the result
        // data.
        shadowOf(scan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(getMainLooper()).idle();
        return scan;
    }

    private static void createSurface(ViewGroup preview) {
        // Expects the SurfaceView as the preview's first child; any other view fails the cast.
        FakeSurfaceHolder holder = shadowOf((SurfaceView) preview.getChildAt(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Plays the system's surface creation on every registered callback, which is what sets
            // the app's camera code going.
            callback.surfaceCreated(holder);
        }
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static BitMatrix qr(int size) throws Exception {
        return new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, size, size);
    }
}
