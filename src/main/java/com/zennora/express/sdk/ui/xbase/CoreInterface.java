/*
 * Three setup hooks for views, data and events, implemented by CoreActivity.
 */
package com.zennora.express.sdk.ui.xbase;

interface CoreInterface {
    void onSyncData();

    void onSyncEvents();

    void onSyncViews();
}
