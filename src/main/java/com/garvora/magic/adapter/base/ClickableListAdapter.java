/*
 * Builds rows as single views of type V wrapped in BindingViewHolder, and wires optional click
 * callbacks for the whole row and for child views by id. Binding attaches the listeners first and
 * then hands view, item and position to onBindItem; child clicks return through
 * ItemChildClickHandler to notifyChildClick. Listeners take effect only on rows bound after they
 * are set.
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
 * A list of items of type E, each shown in a plain view that is wrapped in BindingViewHolder.
 */
public abstract class ClickableListAdapter<E, V extends View> extends ListRecyclerAdapter<E, RecyclerView.ViewHolder> {

    /**
     * Read at bind time: when null, binding attaches no row listener.
     */
    private ItemClickListener<E> itemClickListener;

    /**
     * Keyed by view id; null until the first setChildClickListener.
     */
    protected Map<Integer, ChildClickListener> childClickListeners;

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    protected abstract void onBindItem(V itemView, E item, int position);


    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only holders from createItemHolder.
        bindItemHolder((BindingViewHolder<V>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BindingViewHolder<V> createItemHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(onCreateItemView(parent, viewType));
    }

    public void setItemClickListener(ItemClickListener<E> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** The name the older screens use for setItemClickListener. */
    public void setOnItemClickListener(ItemClickListener<E> itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    /** The name the older screens use for setChildClickListener. */
    public void setOnItemChildClickListener(@IdRes int id, ChildClickListener<E> listener) {
        setChildClickListener(id, listener);
    }

    /**
     * A second listener for the same id replaces the first.
     */
    public void setChildClickListener(@IdRes int id, ChildClickListener<E> listener) {
        if (childClickListeners == null) {
            childClickListeners = new HashMap<>();
        }
        childClickListeners.put(id, listener);
    }

    @SuppressWarnings("unchecked")
    public void bindItemHolder(final BindingViewHolder<V> holder, final int position) {
        V itemView = holder.getItemView();

        if (itemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is fixed at bind time; the check skips clicks whose position now
                    // lies past the list's end, e.g. position 4 after the list shrank to 3 items.
                    if (position < size()) {
                        itemClickListener.onItemClick(v, get(position), position);
                    }
                }
            });
        }

        if (childClickListeners != null) {
            Iterator<Integer> idIterator = childClickListeners.keySet().iterator();
            while (idIterator.hasNext()) {
                Integer id = idIterator.next();
                // Each registered id is looked up in every bound row.
                View view = itemView.findViewById(id);
                view.setOnClickListener(ItemChildClickHandler.create(this, position, id, view));
            }
        }

        // Runs after the listeners are attached, so onBindItem may replace them.
        onBindItem(holder.getItemView(), get(position), position);
    }

    @SuppressWarnings("unchecked")
    final void notifyChildClick(int position, Integer id, View childView, View view) {
        if (position < size()) {
            childClickListeners.get(id).onChildClick(childView, get(position), position);
        }
    }


    public interface ItemClickListener<E> {
        void onItemClick(View itemView, E item, int position);
    }

    public interface ChildClickListener<E> {
        void onChildClick(View childView, E item, int position);
    }
}
