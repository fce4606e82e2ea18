/*
 * Gives the swipe library's RecyclerSwipeAdapter a java.util.List interface over an ArrayList, so
 * list edits on the adapter send the matching RecyclerView notifications. Mutating methods take a
 * private lock around each change and its notification, while reads go straight to the backing
 * list. Unlike the plain list adapter, clear sends nothing when the list is already empty, and
 * there are no alias setters.
 */
package com.garvora.magic.adapter.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class SwipeListAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerSwipeAdapter<VH> implements List<E> {

    /**
     * Held only by mutators; reads and getItems callers are not synchronized.
     */
    private final Object lock = new Object();

    /**
     * Returned as is by getItems; edits made through that reference send no notifications.
     */
    protected final List<E> items;

    public SwipeListAdapter() {
        items = new ArrayList<>();
    }

    public SwipeListAdapter(final int initialCapacity) {
        items = new ArrayList<>(initialCapacity);
    }

    public SwipeListAdapter(@NonNull final Collection<? extends E> collection) {
        items = new ArrayList<>(collection);
    }

    @Override
    public int getItemCount() {
        return size();
    }

    @Override
    public void add(final int index, final E element) {
        synchronized (lock) {
            items.add(index, element);
            notifyItemInserted(index);
        }
    }

    @Override
    public boolean add(final E element) {
        synchronized (lock) {
            // The old size is the inserted index: with 5 items the new one lands at index 5.
            int index = items.size();
            boolean added = items.add(element);
            if (added) {
                notifyItemInserted(index);
            }
            return added;
        }
    }

    @Override
    public boolean addAll(final int index, @NonNull final Collection<? extends E> collection) {
        synchronized (lock) {
            boolean isAdded = false;

            if (items.addAll(index, collection)) {
                isAdded = true;
            }

            if (isAdded) {
                // Range length is the argument's size; an empty argument makes addAll return
                // false, so nothing is sent.
                notifyItemRangeInserted(index, collection.size());
            }
            return isAdded;
        }
    }

    @Override
    public boolean addAll(@NonNull final Collection<? extends E> collection) {
        synchronized (lock) {
            // The range starts at the old size, e.g. 3 items plus 2 new notifies positions 3 and
            // 4.
            final int index = items.size();
            boolean isAdded = false;

            if (items.addAll(collection)) {
                isAdded = true;
            }

            if (isAdded) {
                notifyItemRangeInserted(index, collection.size());
            }
            return isAdded;
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            final int startIndex = items.size();
            // Skipping an empty list avoids a zero-length removal notice.
            if (startIndex > 0) {
                items.clear();
                notifyItemRangeRemoved(0, startIndex);
            }
        }
    }

    @Override
    public boolean contains(final Object object) {
        return items.contains(object);
    }

    @Override
    public boolean containsAll(@NonNull final Collection<?> collection) {
        return items.containsAll(collection);
    }

    @Override
    public E get(final int location) {
        return items.get(location);
    }

    @Override
    public int indexOf(final Object object) {
        return items.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int lastIndexOf(final Object object) {
        return items.lastIndexOf(object);
    }

    @NonNull
    @Override
    public ListIterator<E> listIterator() {
        return items.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<E> listIterator(final int location) {
        return items.listIterator(location);
    }

    @Override
    public E remove(final int location) {
        synchronized (lock) {
            // An out-of-range index throws from ArrayList before any notification.
            final E removed = items.remove(location);
            notifyItemRemoved(location);
            return removed;
        }
    }

    @Override
    public boolean remove(final Object object) {
        synchronized (lock) {
            // Index is found before removing, since remove(Object) deletes that same first equal
            // element; when nothing matches, removed is false and -1 is never notified.
            final int location = indexOf(object);
            final boolean removed = items.remove(object);
            if (removed) {
                notifyItemRemoved(location);
            }
            return removed;
        }
    }

    @Override
    public boolean removeAll(@NonNull final Collection<?> collection) {
            boolean changedSet = false;

            for (Iterator<E> iterator = items.iterator(); iterator.hasNext(); ) {
                E object = iterator.next();
                if (collection.contains(object)) {
                    synchronized (lock) {
                        // Earlier equal elements were already removed by this loop, so indexOf
                        // gives the iterator's current index; it is read before iterator.remove,
                        // after which the element is gone.
                        int location = indexOf(object);
                        iterator.remove();
                        notifyItemRemoved(location);
                        changedSet = true;
                    }
                }
            }

            return changedSet;
    }

    @Override
    public boolean retainAll(@NonNull final Collection<?> collection) {
            boolean changedSet = false;

            for (Iterator<E> iterator = items.iterator(); iterator.hasNext(); ) {
                E object = iterator.next();
                if (!collection.contains(object)) {
                    synchronized (lock) {
                        // Same index rule as removeAll: kept elements are in the collection and so
                        // not equal to this one, and earlier equal ones are gone.
                        int location = indexOf(object);
                        iterator.remove();
                        notifyItemRemoved(location);
                        changedSet = true;
                    }
                }
            }

            return changedSet;
    }

    @Override
    public E set(final int location, final E object) {
        synchronized (lock) {
            final E oldObject = items.set(location, object);
            // Null-aware compare: replacing an item with an equal one sends no change notice, e.g.
            // set(2, same) just returns the old item.
            if (!((oldObject == null) ? (object == null) : (oldObject.equals(object)))) {
                notifyItemChanged(location);
            }
            return oldObject;
        }
    }

    @Override
    public int size() {
        return items.size();
    }

    @NonNull
    @Override
    public List<E> subList(final int start, final int end) {
        // A view over the backing list; edits through it send no notifications.
        return items.subList(start, end);
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @NonNull
    @Override
    public <T> T[] toArray(@NonNull final T[] array) {
        return items.toArray(array);
    }

    public void replaceItems(List<E> items) {
        // Null leaves the list as is; otherwise a full range removal then a range insert, even
        // when the contents match.
        if (items != null) {
            clear();
            addAll(items);
        }
    }

    public List<E> getItems() {
        return items;
    }
}
