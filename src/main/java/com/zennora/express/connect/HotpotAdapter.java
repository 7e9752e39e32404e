/*
 * Binds Hotpot entries into item_hotpot rows for the Connect list. XRecyclerAdapter holds the
 * items and the inflater; onBindViewHolder gets the row's item through setSelectable, and
 * HotpotViewHolder fills the name, level and password texts.
 */
package com.zennora.express.connect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennora.express.R;
import com.zennora.express.sdk.model.Hotpot;

import me.imstudio.core.ui.pager.XRecyclerAdapter;

/**
 * Rows of the Connect tab: a network's name, signal level and shared password.
 */
public class HotpotAdapter extends XRecyclerAdapter<Hotpot> {

    HotpotAdapter(Context context) {
        super(context);
    }

    @Override
    public @NonNull HotpotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // RecyclerView passes the view type in this argument; every row uses the same layout, so
        // it is ignored.
        return new HotpotViewHolder(inflater.inflate(R.layout.item_hotpot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull XViewHolder holder, int position) {
        // A null item leaves the row as it was bound before.
        final Hotpot hotpot = setSelectable(holder, position);
        if (hotpot != null) {
            ((HotpotViewHolder) holder).bind(hotpot);
        }
    }

    class HotpotViewHolder extends XViewHolder {
        private final TextView textName;
        private final TextView textPassword;

        HotpotViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
            textPassword = itemView.findViewById(R.id.text_password);
        }

        /**
         * A network whose password the server does not know says so instead.
         */
        void bind(Hotpot hotpot) {
            // A network named home with level -55 shows as home (-55 dBm).
            textName.setText(String.format("%s (%s dBm)", hotpot.getName(), hotpot.getLevel()));
            textPassword.setText(TextUtils.isEmpty(hotpot.getPassword()) ? context.getString(R.string.connect_no_password) : hotpot.getPassword());
        }
    }
}
