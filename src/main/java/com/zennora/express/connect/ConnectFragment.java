/*
 * Builds the Connect list from the device's last Wi-Fi scan, asks ExpressSdk which of those
 * network names have shared passwords near the last known location, merges the answers into the
 * scanned entries, sorts them and hands them to HotpotAdapter. onCreateView binds the views and
 * then runs the setup hooks in order: views create the adapter, events attach pull-to-refresh and
 * row taps, and data runs the first search. A tapped row is joined through WifiUtil only when a
 * password was merged into it.
 */
package com.zennora.express.connect;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennora.express.R;
import com.zennora.express.sdk.model.Hotpot;
import com.zennora.express.sdk.network.ExpressSdk;
import com.zennora.express.sdk.network.RequestCallBack;
import com.zennora.express.sdk.ui.xbase.CoreFragment;
import com.zennora.express.sdk.ui.xpager.RecyclerItemClickListener;
import com.zennora.express.sdk.ui.xwidgets.XToolBar;
import com.zennora.express.util.WifiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connect tab: the nearby Wi-Fi networks, strongest first, with the passwords that the hotspot
 * server shares; tapping a network with a password joins it.
 */
public class ConnectFragment extends CoreFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.own_toolbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.button)
    View button;

    /**
     * Created in onSyncViews; the refresh, search and tap handlers all read it.
     */
    private HotpotAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_connect, container, false);
        // Binding must come before onSyncViews, which reads the bound views.
        ButterKnife.bind(this, rootView);

        // Order matters: the tap handler set in onSyncEvents and the search started by onSyncData
        // both use the adapter that onSyncViews creates.
        onSyncViews();
        onSyncEvents();
        onSyncData();

        return rootView;
    }

    @Override
    protected void onSyncViews() {
        super.onSyncViews();
        ((XToolBar) appBarLayout).setTitle(getString(R.string.menu_connect), false);

        adapter = new HotpotAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSyncEvents() {
        super.onSyncEvents();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                advanceSearch();
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the touch listener; join returns at once for a null row.
                join(adapter.get(position));
            }
        }));
    }

    @Override
    protected void onSyncData() {
        super.onSyncData();
        advanceSearch();
    }

    /**
     * Lists the scanned networks with the passwords that the server knows for their names; when the
     * server call fails, the error shows and the networks are listed without passwords.
     */
    @OnClick({R.id.button, R.id.button_find})
    void advanceSearch() {
        // Scanned entries are built anew for each search, so passwords from an earlier answer do
        // not carry over.
        final List<Hotpot> hotpots = WifiUtil.getScanResults(context);
        // The names go to the server as one comma-joined string: networks named home and cafe are
        // sent as home,cafe.
        final List<String> names = new ArrayList<>();
        for (Hotpot hotpot : hotpots) {
            names.add(hotpot.getName());
        }
        final Location location = getLastLocation();

        getOwnActivity().showProgress(true);
        // Without a location the coordinates are sent as 0 and 0.
        ExpressSdk.getHotpots(TextUtils.join(",", names), location == null ? 0 : location.getLatitude(), location == null ? 0 : location.getLongitude(), new RequestCallBack<List<Hotpot>>() {
            @Override
            public void onFailure(String message) {
                // Once the host activity is gone or finishing, the answer is dropped so no view of
                // the fragment is touched.
                if (isDie()) {
                    return;
                }
                getOwnActivity().showError(message);
                // The scan is still listed, with no passwords.
                show(hotpots);
            }

            @Override
            public void onSuccessful(List<Hotpot> data) {
                if (isDie()) {
                    return;
                }
                getOwnActivity().showProgress(false);
                // Every scanned entry is compared with every shared one by name, and when several
                // shared entries carry the same name the last one's password wins. With scanned
                // [home, cafe] and shared [cafe: pw], home stays without a password and cafe gets
                // pw.
                for (Hotpot hotpot : hotpots) {
                    for (Hotpot shared : data) {
                        if (TextUtils.equals(hotpot.getName(), shared.getName())) {
                            hotpot.setPassword(shared.getPassword());
                        }
                    }
                }
                show(hotpots);
            }
        });
    }

    private void show(List<Hotpot> hotpots) {
        // Ends the pull-to-refresh spinner after both success and failure.
        swipeLayout.setRefreshing(false);
        // Sorts in place with Hotpot's compareTo, so the caller's list itself is reordered before
        // the adapter gets it.
        Collections.sort(hotpots);
        adapter.replaceAll(hotpots);
        // The count covers every scanned network, with or without a password.
        textView.setText(getString(R.string.connect_found, hotpots.size()));
    }

    /**
     * Only a network whose password the server shared is joined.
     */
    private void join(Hotpot hotpot) {
        if (hotpot == null) {
            return;
        }
        if (TextUtils.isEmpty(hotpot.getPassword())) {
            Toast.makeText(context, R.string.connect_no_password, Toast.LENGTH_SHORT).show();
        } else {
            WifiUtil.connect(context, hotpot);
        }
    }

    /**
     * The last known network location, or null without one or without the location permission.
     */
    private Location getLastLocation() {
        // Without coarse location permission no location is read, and the search sends 0 and 0.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reads the network provider's cached fix without asking for a new one; the result is null
        // when there is none.
        return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
