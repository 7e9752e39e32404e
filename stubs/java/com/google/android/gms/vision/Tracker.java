// Stands in for com.google.android.gms.vision.Tracker (Google Play services vision), which cannot
// run off a device: follows one item; the app's trackers ignore all updates.
package com.google.android.gms.vision;

/**
 * Lacks the real Tracker's onNewItem, onUpdate, onMissing and onDone callbacks.
 */
public class Tracker<T> {
}
