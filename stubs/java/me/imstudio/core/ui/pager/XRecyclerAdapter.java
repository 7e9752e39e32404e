// Stand-in for XRecyclerAdapter of the me.imstudio core library, which no package registry serves:
// a RecyclerView adapter over a list of XSelectable items.
package me.imstudio.core.ui.pager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class XRecyclerAdapter<T extends XSelectable> extends RecyclerView.Adapter<XRecyclerAdapter.XViewHolder> {

    protected final Context context;
    protected final LayoutInflater inflater;
    private final List<T> items = new ArrayList<>();

    public XRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The item at position, or null outside the list.
     */
    public T get(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceAll(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the item's selected state on its row and returns the item (null outside the list).
     */
    protected T setSelectable(@NonNull XViewHolder holder, int position) {
        final T item = get(position);
        holder.itemView.setSelected(item != null && item.isSelected());
        return item;
    }

    public static class XViewHolder extends RecyclerView.ViewHolder {

        public XViewHolder(View itemView) {
            super(itemView);
        }
    }
}
