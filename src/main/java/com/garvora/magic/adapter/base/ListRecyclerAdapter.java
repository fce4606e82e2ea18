/*
 * Makes a RecyclerView adapter that is also a java.util.List backed by an ArrayList, so callers
 * edit the adapter like a list and each change sends the matching RecyclerView notification.
 * Mutators hold a private lock while changing the list and notifying; reads go straight to the
 * backing list without the lock. replaceItems and its alias names clear and then append, giving a
 * range-removed notice followed by a range-inserted one.
 */
package com.garvora.magic.adapter.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ListRecyclerAdapter<E, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements List<E> {

    /**
     * Guards each mutate-then-notify pair; readers do not take it.
     */
    private final Object lock = new Object();

    /**
     * Returned as is by getItems, so edits through that reference send no notifications.
     */
    protected final List<E> items;

    public ListRecyclerAdapter() {
        items = new ArrayList<>();
    }

    public ListRecyclerAdapter(final int initialCapacity) {
        items = new ArrayList<>(initialCapacity);
    }

    public ListRecyclerAdapter(@NonNull final Collection<? extends E> collection) {
        // Copies the collection, so later changes to the argument are not seen here.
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
            // The size before adding is the new element's index, e.g. 3 items gives index 3.
            int index = items.size();

            final boolean added = items.add(element);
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
            // The range starts at the old size: 4 items plus 2 added notifies positions 4 and 5.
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
            // Old size is saved before clearing so the removed range covers every former row; an
            // empty list gives a range of length 0.
            final int startIndex = items.size();
            items.clear();

            notifyItemRangeRemoved(0, startIndex);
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
            final E removed = items.remove(location);
            // ArrayList throws for a bad index before this notification runs.
            notifyItemRemoved(location);
            return removed;
        }
    }

    @Override
    public boolean remove(final Object object) {
        synchronized (lock) {
            // Index is taken before removal because remove(Object) deletes the first equal
            // element, which is the one indexOf finds; with no match removed is false and -1 is
            // never notified.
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
                    // Earlier equal elements were already removed by this loop, so indexOf gives
                    // the iterator's current index; it must be read before iterator.remove.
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
            // Null-aware equality: setting an equal object returns the old one and sends no change
            // notice.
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
        // Null leaves the list unchanged; an empty list just clears it.
        if (items != null) {
            clear();
            addAll(items);
        }
    }

    /** The names the older screens use for replaceItems. */
    public void setData(List<E> items) {
        replaceItems(items);
    }

    public void setItems(List<E> items) {
        replaceItems(items);
    }

    public void setDataList(List<E> items) {
        replaceItems(items);
    }

    /** The names the older screens use for getItems. */
    public List<E> getData() {
        return getItems();
    }

    public List<E> getDataList() {
        return getItems();
    }

    public List<E> getItems() {
        return items;
    }
}
