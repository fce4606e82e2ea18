/*
 * Presents header views, then the wrapped adapter's items, then footer views as one RecyclerView
 * list. Positions are split by the header and inner counts: header and footer slots get a view
 * type of their own per view and a FixedViewHolder around that very view, while inner slots are
 * handed to the wrapped adapter with the header count subtracted. The observer does the reverse,
 * adding the header count to each change the wrapped adapter reports.
 */
package com.garvora.magic.views.widgets.pullview.core;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Wraps a RecyclerView adapter and shows header views before its items and footer views after
 * them. Changes that the wrapped adapter reports are passed on with the header offset.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and footer types count up from Integer.MIN_VALUE, one per view, so the first header
     * gets MIN_VALUE and the next view MIN_VALUE + 1.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Keyed weakly by view, so a view keeps the same type when it is removed and added again while
     * still referenced, and the map does not hold views alive.
     */
    private final Map<View, Integer> fixedViewTypes = new WeakHashMap<>();
    private int nextFixedViewType = TYPE_HEADER_BASE;

    /**
     * Shifts each reported position past the headers: with 2 headers, an insert at inner position
     * 0 becomes an insert at 2.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves of more than one item are reported as a full change.
            if (itemCount == 1) {
                // With 1 header, a move from 3 to 5 is reported as 4 to 6.
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            } else {
                notifyDataSetChanged();
            }
        }
    };

    public WrapperAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        // A null adapter is allowed; the list then holds only headers and footers.
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(observer);
        }
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return innerAdapter;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public void addHeaderView(View header) {
        // Null and a view already in the list are ignored; otherwise every later position shifts,
        // so the whole list is refreshed.
        if (header == null || headerViews.contains(header)) {
            return;
        }
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footer == null || footerViews.contains(footer)) {
            return;
        }
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    /** Replaces all headers by the given one. */
    public void setHeaderView(View header) {
        // Clears first, so a view that was already a header ends up as the only one.
        headerViews.clear();
        addHeaderView(header);
    }

    /** Replaces all footers by the given one. */
    public void setFooterView(View footer) {
        footerViews.clear();
        addFooterView(footer);
    }

    public void removeHeaderView() {
        if (!headerViews.isEmpty()) {
            headerViews.clear();
            notifyDataSetChanged();
        }
    }

    public void removeFooterView() {
        if (!footerViews.isEmpty()) {
            footerViews.clear();
            notifyDataSetChanged();
        }
    }

    public boolean isHeader(int position) {
        return position < getHeaderCount();
    }

    /**
     * With 2 headers, 5 items and 1 footer, positions 0-1 are headers, 2-6 items and 7 the footer.
     */
    public boolean isFooter(int position) {
        return position >= getHeaderCount() + getInnerCount();
    }

    private int getInnerCount() {
        // A null wrapped adapter counts as no items.
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getInnerCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return fixedViewType(headerViews.get(position));
        }
        if (isFooter(position)) {
            // The footer's index is its position less headers and items: with 2 headers and 5
            // items, position 7 is footer 0.
            return fixedViewType(footerViews.get(position - getHeaderCount() - getInnerCount()));
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    private int fixedViewType(View view) {
        Integer type = fixedViewTypes.get(view);
        if (type == null) {
            // Types are handed out the first time a view is seen, whether from getItemViewType or
            // a lookup.
            type = nextFixedViewType++;
            fixedViewTypes.put(view, type);
        }
        return type;
    }

    /**
     * Finds which header or footer owns a type by scanning both lists; null means the type belongs
     * to the wrapped adapter.
     */
    private View findFixedView(int viewType) {
        for (View view : headerViews) {
            if (fixedViewType(view) == viewType) {
                return view;
            }
        }
        for (View view : footerViews) {
            if (fixedViewType(view) == viewType) {
                return view;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isFooter(position)) {
            // Headers and footers have no stable id.
            return RecyclerView.NO_ID;
        }
        return innerAdapter.getItemId(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixedView = findFixedView(viewType);
        if (fixedView != null) {
            // The holder wraps the caller's own view, not an inflated copy.
            return new FixedViewHolder(fixedView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            // A header or footer is shown as given, so there is nothing to bind.
            return;
        }
        // The wrapped adapter is given its own index, position less the header count.
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A header or footer view can sit in one holder only, so a change is shown in place, not by a second holder.
        if (recyclerView.getItemAnimator() instanceof android.support.v7.widget.SimpleItemAnimator) {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Headers and footers take a whole row of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The grid's earlier lookup is kept and asked about inner items with their own index.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        // With a span count of 3 a header fills all 3 columns; inner items default
                        // to 1 when there was no earlier lookup.
                        return grid.getSpanCount();
                    }
                    return old != null ? old.getSpanSize(position - getHeaderCount()) : 1;
                }
            });
        }
        if (innerAdapter != null) {
            // The wrapped adapter is told after the span lookup is in place.
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof FixedViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, including ExStaggeredGridLayoutManager, header and footer
            // holders are set to span all columns when they come on screen.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else if (innerAdapter != null) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Holders that the wrapped adapter did not create are kept from it.
        if (!(holder instanceof FixedViewHolder) && innerAdapter != null) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder) && innerAdapter != null) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    /** Holds a header or footer view; a view already in another parent is taken out of it. */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(detach(view));
        }

        private static View detach(View view) {
            // A view can have only one parent, so it is detached before the holder takes it.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // A view without layout params gets full width and its own height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}
