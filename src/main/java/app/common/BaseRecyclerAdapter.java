/*
 * Base adapter for a RecyclerView whose rows all share one layout. Subclasses supply the layout id
 * and bindItem, and the adapter keeps the backing list, inflates rows and attaches a debounced
 * click handler. Data enters items through addItems or setItems. onBindViewHolder then takes the
 * item at a position, hands it to bindItem and sets the click listener that forwards item, view
 * and position.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {


    /**
     * Public and mutable; edits made straight to this list are not reported to the RecyclerView,
     * whereas addItems and setItems call notifyDataSetChanged.
     */
    public ArrayList<T> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;


    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> items) {
        // Null or empty input is ignored, so no refresh happens when there is nothing to add.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<T> items) {
        // An empty list still clears items and triggers a refresh; only null leaves the current
        // contents in place.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (itemClickListener != null) this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final T item = items.get(position);
        bindItem(position, holder.itemView, item);
        // A new listener replaces the old one on every bind, so the captured item and position are
        // always those of the latest bind of this view.
        holder.itemView.setOnClickListener(new DebouncedClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, v, position);
            }
        }));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list without attaching, so the item root keeps its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new ItemViewHolder(itemView);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, View v, int position);
    }

    /**
     * bind item view
     *
     * @param position adapter position
     * @param itemView item view
     * @param item     item model
     */
    public abstract void bindItem(int position, View itemView, T item);

    /**
     * item layout id
     */
    @LayoutRes
    public abstract int getLayoutRes();

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
