/*
 * Uses the same row model as the plain clickable adapter on top of the swipe list adapter:
 * subclasses supply a view of type V per row and bind an item to it, while the base wraps views in
 * BindingViewHolder and wires click callbacks. A row click finds its item's index again by indexOf
 * when clicked, while child clicks go through SwipeChildClickHandler with the position fixed at
 * bind time. Child listeners must be registered before rows bind.
 */
package com.garvora.magic.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Extends the raw SwipeListAdapter, so get returns Object and the casts to E below are unchecked.
 */
public abstract class SwipeClickableListAdapter<E, V extends View> extends SwipeListAdapter {

    /**
     * Read at click time, so setting it after binding still takes effect for row clicks.
     */
    protected SwipeItemClickListener<E> itemClickListener;

    protected Map<Integer, SwipeChildClickListener> childClickListeners;

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    protected abstract void onBindItem(V itemView, E item, int position);


    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BindingViewHolder<V>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BindingViewHolder<V> createItemHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(onCreateItemView(parent, viewType));
    }

    public void setItemClickListener(SwipeItemClickListener<E> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setChildClickListener(@IdRes int id, SwipeChildClickListener<E> listener) {
        if (childClickListeners == null) {
            childClickListeners = new HashMap<>();
        }
        childClickListeners.put(id, listener);
    }

    @SuppressWarnings("unchecked")
    public void bindItemHolder(final BindingViewHolder<V> holder, final int position) {
        V itemView = holder.getItemView();
        // The item is kept by reference for the click lookup; with equal duplicates, indexOf
        // returns the first one's position.
        final Object item = get(position);

            // Attached on every bind even with no listener set, which makes the row view
            // clickable.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's item is looked up at click time, so rows added or removed above it
                    // since the bind do not shift it; the listener is checked at click time too.
                    int current = indexOf(item);
                    if (current >= 0 && itemClickListener != null) {
                        itemClickListener.onItemClick(v, (E) get(current), current);
                    }
                }
            });


        if (childClickListeners != null) {
            Iterator<Integer> idIterator = childClickListeners.keySet().iterator();
            while (idIterator.hasNext()) {
                Integer id = idIterator.next();
                View view = itemView.findViewById(id);
                view.setOnClickListener(SwipeChildClickHandler.create(this,
                        position, id, view));
            }
        }

        onBindItem(holder.getItemView(), (E) get(position), position);
    }

    @SuppressWarnings("unchecked")
    final void notifyChildClick(int position, Integer id, View childView, View view) {
        // Bind-time position; the size check drops clicks that now fall past the end of the list.
        if (position < size()) {
            childClickListeners.get(id).onChildClick(childView, get(position), position);
        }
    }


    public interface SwipeItemClickListener<E> {
        void onItemClick(View itemView, E item, int position);
    }

    public interface SwipeChildClickListener<E> {
        void onChildClick(View childView, E item, int position);
    }
}
