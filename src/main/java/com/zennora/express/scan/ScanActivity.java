/*
 * Hosts a ScanFragment under a toolbar whose title comes from the caller. Callers launch it
 * through start, which stores the title as an extra. onCreate inflates the layout, binds views and
 * then calls onSyncViews, which places the fragment, wires the toolbar's left button to back
 * navigation and shows that title.
 */
package com.zennora.express.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennora.express.R;
import com.zennora.express.sdk.model.XConst;
import com.zennora.express.sdk.ui.xbase.CoreActivity;
import com.zennora.express.sdk.ui.xwidgets.XToolBar;

public class ScanActivity extends CoreActivity {
    @BindView(R.id.own_toolbar)
    XToolBar ownToolbar;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra(XConst.K_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Binding must come before onSyncViews, which dereferences ownToolbar.
        ButterKnife.bind(this);
        onSyncViews();
    }

    @Override
    public void onSyncViews() {
        super.onSyncViews();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,new ScanFragment(),ScanFragment.TAG).commit();
        ownToolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ownToolbar.setTitle(getIntent().getStringExtra(XConst.K_TITLE),true);
    }
}
