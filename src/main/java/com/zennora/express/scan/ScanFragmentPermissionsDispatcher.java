/*
 * Runs a ScanFragment method only once its permissions are held. Each WithPermissionCheck method
 * calls the target directly when all the listed permissions are granted. Otherwise it requests
 * them under a fixed request code. onRequestPermissionsResult maps that code back and calls the
 * same method only if every result was granted, so a denial does nothing.
 */
package com.zennora.express.scan;

import permissions.dispatcher.PermissionUtils;

final class ScanFragmentPermissionsDispatcher {
  private static final int REQUEST_BUILDDETECTOR = 1;

  private static final String[] PERMISSION_BUILDDETECTOR = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_SHOWGALLERY = 2;

  private static final String[] PERMISSION_SHOWGALLERY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private ScanFragmentPermissionsDispatcher() {
  }

  static void buildDetectorWithPermissionCheck(ScanFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_BUILDDETECTOR)) {
      target.buildDetector();
    } else {
      target.requestPermissions(PERMISSION_BUILDDETECTOR, REQUEST_BUILDDETECTOR);
    }
  }

  static void showGalleryWithPermissionCheck(ScanFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWGALLERY)) {
      target.showGallery();
    } else {
      target.requestPermissions(PERMISSION_SHOWGALLERY, REQUEST_SHOWGALLERY);
    }
  }

  static void onRequestPermissionsResult(ScanFragment target, int requestCode, int[] grantResults) {
    // Codes 1 and 2 must stay distinct so that each result reaches the method that asked for it;
    // any other code is ignored.
    switch (requestCode) {
      case REQUEST_BUILDDETECTOR:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.buildDetector();
        }
        break;
      case REQUEST_SHOWGALLERY:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showGallery();
        }
        break;
      default:
        break;
    }
  }
}
