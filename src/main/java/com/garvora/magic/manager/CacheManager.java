/*
 * Stores Gson-serialized objects as files named by key in one directory, each file holding the
 * Base64 text of the JSON, and exposes writes, reads, list edits and deletes as cold RxJava
 * Observables that do their work on the subscribing thread. readFile and writeFile share one
 * ReentrantReadWriteLock per file path, which lockFor creates on demand. appendToList and
 * removeFromList also hold that path's write lock across their whole read-modify-write through
 * locked. Instances are made only through Builder, which uses an app-private directory from a
 * Context, or FileBuilder, which uses a given directory.
 */
package com.garvora.magic.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Caching of Objects in the stable storage
 */
public class CacheManager {
    /**
     * Root for every key; a key is used directly as a file name under it, so a key containing a
     * separator names a path below a subdirectory.
     */
    private final File directory;
    /**
     * Gson instances are thread-safe, so this one instance serves every subscriber thread.
     */
    private Gson gson;
    /**
     * Per-path locks keyed by File.getPath(); only lockFor reads or writes this map, under the
     * instance monitor, and entries are kept for the life of the instance.
     */
    private HashMap<String, ReadWriteLock> locks = new HashMap<String, ReadWriteLock>();

    private CacheManager(File directory) {
        this.directory = directory;
        this.gson = new Gson();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static FileBuilder newFileBuilder(File dir) {
        return new FileBuilder(dir);
    }

    /**
     * Serializes value to JSON and writes it at subscription time, then emits the same value and
     * completes; an exception from serialization or I/O goes to onError instead. Nothing is
     * written until something subscribes, and each subscription writes again.
     */
    public final <T> Observable<T> put(final String key, final T value) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> observableSubscriber) {
                try {
                    File file = new File(directory, key);
                    writeFile(file, gson.toJson(value));
                    if (!observableSubscriber.isUnsubscribed()) {
                        observableSubscriber.onNext(value);
                        observableSubscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!observableSubscriber.isUnsubscribed()) {
                        observableSubscriber.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Synchronized so that two threads asking for the same new path get the same lock object
     * rather than one each.
     */
    private synchronized ReadWriteLock lockFor(String key) {
        ReadWriteLock rwLock = locks.get(key);
        if (rwLock == null) {
            rwLock = new ReentrantReadWriteLock();
            locks.put(key, rwLock);
        }
        return rwLock;
    }

    /**
     * Reads the whole file under the path's read lock, Base64-decodes its text and returns the
     * UTF-8 string inside, trimmed; the reverse of writeFile.
     */
    private String readFile(File file) throws IOException {
        ReadWriteLock rwLock = lockFor(file.getPath());

        BufferedSource bufferedSource = null;
        String contents = "";

        try {
            // Obtain read-lock to read the file.
            rwLock.readLock().lock();

            bufferedSource = Okio.buffer(Okio.source(file));

            // Okio returns null for text that is not valid Base64, so such a file yields an empty
            // string here rather than an exception.
            final ByteString byteString = ByteString.decodeBase64(bufferedSource.readByteString().utf8());
            if (byteString != null) {
                contents = byteString.utf8().trim();
            }
        } finally {
            // Closing happens before the read lock is released, so a writer waiting for the lock
            // cannot start while this source is still open.
            if (bufferedSource != null) {
                bufferedSource.close();
            }

            // Release read-lock after reading the file.
            rwLock.readLock().unlock();
        }

        return contents;
    }

    /**
     * Replaces the file with the Base64 text of the UTF-8 bytes of contents, under the path's
     * write lock; for example {"a":1} is stored as eyJhIjoxfQ==. A null or empty string writes
     * nothing and leaves any existing file as it was.
     */
    private void writeFile(File file, String contents) throws IOException {
        if (TextUtils.isEmpty(contents))
            return;
        ReadWriteLock rwLock = lockFor(file.getPath());

        BufferedSink bufferedSink = null;
        try {
            // Obtain write-lock to save the file.
            rwLock.writeLock().lock();

            bufferedSink = Okio.buffer(Okio.sink(file));
            bufferedSink.write(ByteString.encodeUtf8(ByteString.encodeUtf8(contents).base64())).flush();
        } finally {
            if (bufferedSink != null) {
                bufferedSink.close();
            }

            // Release write-lock after saving the file.
            rwLock.writeLock().unlock();

        }
    }

    /**
     * Emits the object parsed from the key's file as clazz, then completes; a missing file
     * completes with no item, and a read or parse failure goes to onError.
     */
    public final <T> Observable<T> get(final String key, final Class<T> clazz) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> observableSubscriber) {
                try {
                    File file = new File(directory, key);
                    if (!file.exists()) {
                        if (!observableSubscriber.isUnsubscribed()) {
                            observableSubscriber.onCompleted();
                        }
                    } else {
                        JsonReader reader = new JsonReader(new StringReader(readFile(file)));
                        // Lenient mode lets the reader accept JSON that strict parsing would
                        // reject.
                        reader.setLenient(true);
                        T data = gson.fromJson(reader, clazz);
                        if (!observableSubscriber.isUnsubscribed()) {
                            observableSubscriber.onNext(data);
                            observableSubscriber.onCompleted();
                        }
                    }
                } catch (Exception e) {
                    if (!observableSubscriber.isUnsubscribed()) {
                        observableSubscriber.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Same as put; the returned Observable emits the list itself after the write.
     */
    public final <T> Observable<List<T>> putList(final String key, List<T> value) {
        return put(key, value);
    }

    /**
     * Reads a stored list; a failed read completes without emitting.
     */
    public final <T> Observable<List<T>> getList(final String key, final Class<T> clazz) {
        // onErrorResumeNext drops the error, so a failed read and a missing file look the same to
        // callers: both complete with no item, which is why callers chain defaultIfEmpty.
        return this.<T>readList(key, clazz).onErrorResumeNext(Observable.<List<T>>empty());
    }

    /**
     * Reads a stored list; a failed read goes to onError.
     */
    private <T> Observable<List<T>> readList(final String key, final Class<T> clazz) {
        return Observable.create(new Observable.OnSubscribe<List<T>>() {
            @Override
            public void call(Subscriber<? super List<T>> observableSubscriber) {
                // Built from clazz so Gson creates each element as that class instead of a generic
                // map.
                ListType listType = new ListType(clazz);
                try {
                    File file = new File(directory, key);
                    // A missing file completes with no item.
                    if (!file.exists()) {
                        if (!observableSubscriber.isUnsubscribed()) {
                            observableSubscriber.onCompleted();
                        }
                        return;
                    }
                    // The text is parsed to a JSON tree and then bound to List<clazz>; a stored
                    // JSON null gives a null list, which the list edits below treat as empty.
                    JsonParser parser = new JsonParser();
                    StringReader stringReader = new StringReader(readFile(file));
                    List<T> list = gson.fromJson(parser.parse(stringReader), listType);
                    if (!observableSubscriber.isUnsubscribed()) {
                        observableSubscriber.onNext(list);
                        observableSubscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!observableSubscriber.isUnsubscribed()) {
                        observableSubscriber.onError(e);
                    }
                }
            }
        });
    }

    public final <T> Observable<List<T>> appendToList(final String key, final T value,
                                               final Class<T> clazz) {
        // Reads through readList rather than getList, so a failed read ends in onError instead of
        // overwriting the file with a one-item list. Example: stored [a, b] plus c writes and
        // emits [a, b, c]; a missing file gives [c].
        return locked(key, this.<T>readList(key, clazz).defaultIfEmpty(Collections.<T>emptyList())
                .map(new Func1<List<T>, List<T>>() {
                    @Override
                    public List<T> call(final List<T> items) {
                        final List<T> newList;
                        // A null list from a stored JSON null counts as empty.
                        if (items == null) {
                            newList = new ArrayList<T>();
                            newList.add(value);
                        } else {
                            newList = new ArrayList<T>(items.size() + 1);
                            newList.addAll(items);
                            newList.add(value);
                        }
                        return newList;
                    }
                })
                .flatMap(new Func1<List<T>, Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call(final List<T> newList) {
                        return putList(key, newList);
                    }
                }));
    }

    /**
     * Holds the write lock of the key's file while source runs on the subscribing thread.
     */
    private <R> Observable<R> locked(final String key, final Observable<R> source) {
        // The write lock is held only while unsafeSubscribe runs, so it covers just the work
        // source does synchronously on this thread. The chains passed here are built from
        // Observable.create with no schedulers, so their read, map and write all finish inside it.
        // ReentrantReadWriteLock lets the thread that holds the write lock also take the read lock
        // in readFile and take the write lock again in writeFile.
        return Observable.create(new Observable.OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                ReadWriteLock rwLock = lockFor(new File(directory, key).getPath());
                rwLock.writeLock().lock();
                try {
                    source.unsafeSubscribe(subscriber);
                } finally {
                    rwLock.writeLock().unlock();
                }
            }
        });
    }

    /**
     * Removes the first element equal to value, writes the list back under the key's write lock,
     * and emits value itself rather than the list. Because it reads through getList, a missing or
     * unreadable file emits nothing and writes nothing. A value that is not in the list still
     * rewrites the unchanged list and emits value. Matching uses equals on freshly deserialized
     * elements, so T needs equals that compares content to find a match.
     */
    public final <T> Observable<T> removeFromList(final String key, final T value,
                                              final Class<T> clazz) {
        return locked(key, this.<T>getList(key, clazz)
                .map(new Func1<List<T>, List<T>>() {
                    @Override
                    public List<T> call(final List<T> items) {
                        final List<T> newList;
                        if (items == null) {
                            newList = new ArrayList<T>();
                        } else {
                            newList = new ArrayList<T>(items);
                        }
                        newList.remove(value);
                        return newList;
                    }
                })
                .flatMap(new Func1<List<T>, Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call(final List<T> newList) {
                        return putList(key, newList);
                    }
                }).flatMap(JustListFunc.create(value)));
    }

    /**
     * Emits value once and ignores list; JustListFunc calls it so that removeFromList reports the
     * removed value after the write.
     */
    static Observable just(Object value, List list) {
        return Observable.just(value);
    }

    /**
     * Removes the element at index, writes the shortened list back and emits it. Example: [a, b,
     * c] with index 1 writes [a, c]. An index outside the list makes ArrayList.remove throw, and
     * the error reaches onError; a missing or unreadable file emits nothing.
     */
    public final <T> Observable<List<T>> removeAtIndex(final String key, final int index,
                                                   final Class<T> clazz) {
        return this.<T>getList(key, clazz)
                .map(new Func1<List<T>, List<T>>() {
                    @Override
                    public List<T> call(final List<T> items) {
                        final List<T> newList = new ArrayList<T>(items);
                        // index is an int, so this calls remove(int), which removes by position
                        // and not by equality.
                        newList.remove(index);
                        return newList;
                    }
                })
                .flatMap(new Func1<List<T>, Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call(final List<T> newList) {
                        return putList(key, newList);
                    }
                });
    }

    /**
     * Emits true only when the file existed and File.delete succeeded, otherwise false, then
     * completes.
     */
    public final Observable<Boolean> delete(final String key) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> observableSubscriber) {

                boolean deleted = false;
                File file = new File(directory, key);
                if (file != null && file.exists()) {
                    if (file.delete()) {
                        deleted = true;
                    }
                }

                if (!observableSubscriber.isUnsubscribed()) {
                    observableSubscriber.onNext(deleted);
                    observableSubscriber.onCompleted();
                }
            }
        });
    }

    public final Observable<Boolean> deleteByPrefix(final String prefix) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> observableSubscriber) {

                File[] files = directory.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // Matching uses the bare file name only, not the path.
                        return name.startsWith(prefix);
                    }
                });
                // listFiles returns null when the directory cannot be listed; in that case nothing
                // is deleted.
                if (files == null) {
                    files = new File[0];
                }
                for (File file : files) {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }

                // Always reports success, whatever was deleted.
                if (!observableSubscriber.isUnsubscribed()) {
                    observableSubscriber.onNext(true);
                    observableSubscriber.onCompleted();
                }
            }
        });
    }

    /**
     * <p>Type representing a list.</p>
     */
    static final class ListType implements ParameterizedType {
        /**
         * Gson resolves List<elementType> from this argument together with getRawType.
         */
        private final Type elementType;

        public ListType(Type elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getOwnerType() {
            // List is a top-level type, so there is no owner type.
            return null;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }
    }

    /**
     * Fails fast with the argument name in the message.
     */
    private static void checkNotNull(Object object, String name) {
        if (object == null) throw new NullPointerException(name + " must not be null.");
    }

    public static class FileBuilder {
        private final File directory;

        /**
         * The directory is used exactly as given; nothing here creates it.
         */
        private FileBuilder(File directory) {
            checkNotNull(directory, "directory");
            this.directory = directory;
        }

        public CacheManager build() {
            return new CacheManager(directory);
        }
    }

    public static class Builder {
        private final Context context;
        private String directory = "";

        private Builder(Context context) {
            checkNotNull(context, "context");
            // Only the application context is kept, so a builder made from an Activity does not
            // hold on to that Activity.
            this.context = context.getApplicationContext();
        }

        public Builder setDirectory(String directory) {
            checkNotNull(directory, "directory");
            this.directory = directory;
            return this;
        }

        public CacheManager build() {
            // getDir returns the named app-private directory and creates it if it does not exist.
            File dir = context.getDir(directory, Context.MODE_PRIVATE);
            return new CacheManager(dir);
        }

    }
}
