/*
 * Builds the discover tab: it inflates the layout, binds six image slots and four tappable tiles,
 * and fills every slot with the same sample drawable. Tapping a tile opens a detail screen or a QR
 * dialog, depending on which tile it is. onCreateView binds the views before calling onSyncViews,
 * because that method reads the bound imageViews list and creates the dialog that later clicks
 * rely on.
 */
package com.zennora.express.discover;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennora.express.R;
import com.zennora.express.sdk.model.Hotpot;
import com.zennora.express.sdk.ui.xbase.CoreFragment;
import com.zennora.express.sdk.util.GlideUtil;
import com.zennora.express.util.WifiUtil;

import java.util.List;

public class DiscoverFragment extends CoreFragment {

    /**
     * Created in onSyncViews and null until then, which the QR branch checks before use.
     */
    private QrCodeDialog qrCodeDialog;

    @BindViews({R.id.image_0, R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5})
    List<AppCompatImageView> imageViews;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);

        // onSyncViews must run after bind, because it indexes imageViews, which is null before
        // binding.
        onSyncViews();
        onSyncData();

        return view;
    }

    @Override
    protected void onSyncEvents() {
        super.onSyncEvents();
    }

    @Override
    protected void onSyncViews() {
        super.onSyncViews();

        qrCodeDialog = new QrCodeDialog(getOwnActivity());

        // Indices 0 to 5 match the six ids in the BindViews list, so that list must keep all six
        // entries or these calls go out of range.
        GlideUtil.makeFitCenter(imageViews.get(0), R.drawable.ad_sample);
        GlideUtil.makeFitCenter(imageViews.get(1), R.drawable.ad_sample);
        GlideUtil.makeFitCenter(imageViews.get(2), R.drawable.ad_sample);
        GlideUtil.makeFitCenter(imageViews.get(3), R.drawable.ad_sample);
        GlideUtil.makeFitCenter(imageViews.get(4), R.drawable.ad_sample);
        GlideUtil.makeFitCenter(imageViews.get(5), R.drawable.ad_sample);
    }

    @OnClick({R.id.layout_security, R.id.layout_signal, R.id.layout_speed, R.id.layout_qr})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.layout_security:
                StatusActivity.start(getOwnActivity());
                break;
            case R.id.layout_signal:
                SignalActivity.start(getOwnActivity());
                break;
            case R.id.layout_speed:
                SpeedActivity.start(getOwnActivity());
                break;
            case R.id.layout_qr:
                // Opens only when the dialog exists and is not already visible, so repeated taps
                // do not stack a second show.
                if (qrCodeDialog != null && !qrCodeDialog.isShowing()) {
                    // The current network's SSID becomes the name, and the built Hotpot's toString
                    // is the text that gets encoded.
                    final Hotpot hotpot = new Hotpot.Builder().setName(WifiUtil.getCurrentSSID(getOwnActivity())).setPassword("").build();
                    qrCodeDialog.show(hotpot.toString());
                }
                break;
            default:
                break;
        }
    }
}
