// Stand-in for SwipeLayout's RecyclerSwipeAdapter: the RecyclerView adapter base of lists whose rows are SwipeLayouts.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
