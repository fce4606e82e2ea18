/*
 * Lets the player service be driven over Android's Binder. MusicServiceStub is the service-side
 * Binder: onTransact unpacks each incoming request and runs the matching method. MusicServiceProxy
 * is the client side used when the caller is in another process, and asInterface chooses between
 * the two, so a caller in the service's own process calls the stub directly with no parceling.
 * Stub and proxy share the transaction codes and the interface token. Each call's arguments and
 * results must be written and read in the same order on both sides, including the 1/0 ints used
 * for booleans and for a Music that may be null.
 */
package com.garvora.magic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.garvora.magic.models.Music;

/**
 * Binder interface of the player service (HyPlayerService.ServiceBinder), used by PlayerController
 * in the same process or from another one. The names are the binder's own; what each one does is
 * decided by the service's implementation.
 */
public interface MusicService extends IInterface {
    /**
     * The listener crosses processes as its binder; the stub turns it back into a
     * MusicServiceCallback with MusicServiceCallbackStub.asInterface.
     */
    void registerListener(MusicServiceCallback listener) throws RemoteException;

    void skipTo(int id) throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void stop() throws RemoteException;

    void next() throws RemoteException;

    void previous() throws RemoteException;

    /**
     * Across processes the result travels as an int, 1 for true and 0 for false.
     */
    boolean isPlaying() throws RemoteException;

    long getDuration() throws RemoteException;

    long getPosition() throws RemoteException;

    long seekTo(long position) throws RemoteException;

    /**
     * Both arguments are sent as ints, the index first and then the flag as 1 or 0.
     */
    void setTrackFavorite(int index, boolean playnew) throws RemoteException;

    int getRepeatMode() throws RemoteException;

    int getShuffleMode() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    /**
     * Crosses processes as one int array: the stub writes it with writeIntArray and the proxy
     * rebuilds it with createIntArray.
     */
    int[] getQueueIds() throws RemoteException;

    String getTrackTitle() throws RemoteException;

    void removeFromQueue(int id) throws RemoteException;

    void deleteTrack(int loc) throws RemoteException;

    void clearQueue() throws RemoteException;

    boolean isFavorite() throws RemoteException;

    String getArtistName() throws RemoteException;

    String getAlbumName() throws RemoteException;

    void setAutoPlay(boolean autoPlay) throws RemoteException;

    boolean isShuffling() throws RemoteException;

    void setCrossfade(int songPosition, boolean preview) throws RemoteException;

    /**
     * The Music is sent as a 1 followed by its parcel, or a lone 0 for null, so null is allowed.
     */
    void setTrack(Music music) throws RemoteException;

    /**
     * Comes back with the same 1/0 presence flag, so a null result reaches a remote caller as
     * null.
     */
    Music getCurrentTrack() throws RemoteException;

    void shutdown() throws RemoteException;

    void setSleepTimer(int pos) throws RemoteException;

    void release() throws RemoteException;

    void loadPlaylist(String id) throws RemoteException;

    abstract class MusicServiceStub extends Binder implements MusicService {
        /**
         * Interface token: the proxy writes it at the head of every request, the stub checks it
         * with enforceInterface, and the constructor registers it so queryLocalInterface can find
         * the stub.
         */
        private static final String DESCRIPTOR = "com.garvora.magic.MusicService";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's place in this list, and stub and
         * proxy both use these constants. onTransact treats this code as the lowest and
         * loadPlaylist's as the highest, so a method added after loadPlaylist also needs that
         * range check moved.
         */
        static final int TRANSACTION_registerListener = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_skipTo = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_play = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_pause = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_stop = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_next = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_previous = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isPlaying = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getDuration = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getPosition = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_seekTo = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setTrackFavorite = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getRepeatMode = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getShuffleMode = FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getAudioSessionId = FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getQueueIds = FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getTrackTitle = FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_removeFromQueue = FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_deleteTrack = FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_clearQueue = FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_isFavorite = FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getArtistName = FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getAlbumName = FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_setAutoPlay = FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_isShuffling = FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_setCrossfade = FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_setTrack = FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getCurrentTrack = FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_shutdown = FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_setSleepTimer = FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_release = FIRST_CALL_TRANSACTION + 30;
        /**
         * Highest code, FIRST_CALL_TRANSACTION + 31, which gives 32 codes in all; it is the upper
         * bound of onTransact's range check.
         */
        static final int TRANSACTION_loadPlaylist = FIRST_CALL_TRANSACTION + 31;

        public MusicServiceStub() {
            // Attaching this object under DESCRIPTOR is what lets queryLocalInterface return it,
            // which is how asInterface recognises the same-process case.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the service's own process this returns the stub itself; from another process the
         * binder is wrapped in a proxy that parcels each call.
         */
        public static MusicService asInterface(IBinder obj) {
            // A null binder gives a null service, so callers of asInterface must handle null.
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn instanceof MusicService) {
                return (MusicService) iIn;
            }
            // A remote binder gets a new proxy on each call; the proxy holds nothing but the
            // binder.
            return new MusicServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Binder's request for the interface name is answered before the token check and
            // before the range check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range go to Binder's default onTransact.
            if (code < TRANSACTION_registerListener || code > TRANSACTION_loadPlaylist) {
                return super.onTransact(code, data, reply, flags);
            }
            // From here every request must start with DESCRIPTOR; enforceInterface throws
            // SecurityException on a mismatch, so a parcel meant for another interface is never
            // dispatched.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_registerListener:
                    registerListener(MusicServiceCallback.MusicServiceCallbackStub.asInterface(data.readStrongBinder()));
                    // Every reply starts with writeNoException; the proxy's readException reads
                    // this header before it reads any result.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_skipTo:
                    skipTo(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_play:
                    play();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pause:
                    pause();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stop:
                    stop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_next:
                    next();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_previous:
                    previous();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isPlaying: {
                    // The method runs before the header is written. The boolean then goes back as
                    // 1 or 0, and the proxy reads any non-zero value as true.
                    boolean result = isPlaying();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDuration: {
                    long result = getDuration();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getPosition: {
                    long result = getPosition();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_seekTo: {
                    // Reads the long position from the request and writes the long that seekTo
                    // returns.
                    long result = seekTo(data.readLong());
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_setTrackFavorite: {
                    // Arguments are read in the order the proxy wrote them: first the index, then
                    // the flag, where any non-zero int means true.
                    int index = data.readInt();
                    setTrackFavorite(index, data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRepeatMode: {
                    int result = getRepeatMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getShuffleMode: {
                    int result = getShuffleMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getAudioSessionId: {
                    int result = getAudioSessionId();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getQueueIds: {
                    int[] result = getQueueIds();
                    reply.writeNoException();
                    // writeIntArray writes the length and then the elements; a null array is sent
                    // as length -1 and comes back null from createIntArray.
                    reply.writeIntArray(result);
                    return true;
                }
                case TRANSACTION_getTrackTitle: {
                    String result = getTrackTitle();
                    reply.writeNoException();
                    // Strings, null included, round-trip through writeString and readString.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_removeFromQueue:
                    removeFromQueue(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_deleteTrack:
                    deleteTrack(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_clearQueue:
                    clearQueue();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isFavorite: {
                    boolean result = isFavorite();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getArtistName: {
                    String result = getArtistName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getAlbumName: {
                    String result = getAlbumName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setAutoPlay:
                    // The proxy sends true as 1 and false as 0, so a non-zero int restores true.
                    setAutoPlay(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isShuffling: {
                    boolean result = isShuffling();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setCrossfade: {
                    int songPosition = data.readInt();
                    // Same order as the proxy wrote them: songPosition first, then the preview
                    // flag as 1/0.
                    setCrossfade(songPosition, data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTrack:
                    // The flag is read first, so Music.CREATOR runs only when a Music parcel
                    // follows; a 0 passes null.
                    setTrack(data.readInt() != 0 ? Music.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCurrentTrack: {
                    Music result = getCurrentTrack();
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value. The 1
                        // or 0 before it lets the proxy return null when getCurrentTrack returned
                        // null.
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_shutdown:
                    shutdown();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setSleepTimer:
                    setSleepTimer(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_release:
                    release();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_loadPlaylist:
                    // The playlist id arrives as a string, possibly null.
                    loadPlaylist(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side in another process: each call writes the interface token and its arguments,
         * waits for the service's reply and reads the result in the order the stub wrote it.
         */
        private static class MusicServiceProxy implements MusicService {
            /**
             * The service's binder; every request of this proxy is sent through it.
             */
            private final IBinder remote;

            MusicServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the proxy, so passing this service on hands over
                // the real binder.
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Every request starts with the interface token, which the stub's enforceInterface
             * checks before it reads any argument.
             */
            private static Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Sends data (recycled here) and returns the reply, positioned after the exception
             * header; the caller reads the result and recycles it.
             */
            private Parcel transact(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes a two-way call: this thread waits until the service's
                    // onTransact has filled reply.
                    remote.transact(code, data, reply, 0);
                    // Reads the header the stub wrote; if the service reported an exception, it is
                    // rethrown here.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // On failure no caller will get the reply, so it is recycled here and the
                    // exception goes on unchanged.
                    reply.recycle();
                    throw e;
                } finally {
                    // data is recycled whether the call succeeded or failed, so callers must not
                    // use it after passing it in.
                    data.recycle();
                }
            }

            private void call(int code, Parcel data) throws RemoteException {
                // Calls with no result still read the exception header in transact, then recycle
                // the reply at once.
                transact(code, data).recycle();
            }

            private int callInt(int code, Parcel data) throws RemoteException {
                // Each typed helper reads one value and recycles the reply in finally, even when
                // that read fails.
                Parcel reply = transact(code, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            private long callLong(int code, Parcel data) throws RemoteException {
                Parcel reply = transact(code, data);
                try {
                    return reply.readLong();
                } finally {
                    reply.recycle();
                }
            }

            private String callString(int code, Parcel data) throws RemoteException {
                Parcel reply = transact(code, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Used by every call whose only argument is one int: skipTo, removeFromQueue,
             * deleteTrack, setAutoPlay and setSleepTimer.
             */
            private void callWithInt(int code, int value) throws RemoteException {
                Parcel data = begin();
                data.writeInt(value);
                call(code, data);
            }

            @Override
            public void registerListener(MusicServiceCallback listener) throws RemoteException {
                Parcel data = begin();
                // A null listener is sent as a null binder.
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(TRANSACTION_registerListener, data);
            }

            @Override
            public void skipTo(int id) throws RemoteException {
                callWithInt(TRANSACTION_skipTo, id);
            }

            @Override
            public void play() throws RemoteException {
                // Commands without arguments send only the token.
                call(TRANSACTION_play, begin());
            }

            @Override
            public void pause() throws RemoteException {
                call(TRANSACTION_pause, begin());
            }

            @Override
            public void stop() throws RemoteException {
                call(TRANSACTION_stop, begin());
            }

            @Override
            public void next() throws RemoteException {
                call(TRANSACTION_next, begin());
            }

            @Override
            public void previous() throws RemoteException {
                call(TRANSACTION_previous, begin());
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                // Any non-zero int reads as true, matching the stub's 1 or 0.
                return callInt(TRANSACTION_isPlaying, begin()) != 0;
            }

            @Override
            public long getDuration() throws RemoteException {
                return callLong(TRANSACTION_getDuration, begin());
            }

            @Override
            public long getPosition() throws RemoteException {
                return callLong(TRANSACTION_getPosition, begin());
            }

            @Override
            public long seekTo(long position) throws RemoteException {
                Parcel data = begin();
                data.writeLong(position);
                // The position goes out as a long and the service's long result is read back.
                return callLong(TRANSACTION_seekTo, data);
            }

            @Override
            public void setTrackFavorite(int index, boolean playnew) throws RemoteException {
                Parcel data = begin();
                data.writeInt(index);
                // Written in the order the stub reads them: index, then the flag as 1 or 0.
                data.writeInt(playnew ? 1 : 0);
                call(TRANSACTION_setTrackFavorite, data);
            }

            @Override
            public int getRepeatMode() throws RemoteException {
                return callInt(TRANSACTION_getRepeatMode, begin());
            }

            @Override
            public int getShuffleMode() throws RemoteException {
                return callInt(TRANSACTION_getShuffleMode, begin());
            }

            @Override
            public int getAudioSessionId() throws RemoteException {
                return callInt(TRANSACTION_getAudioSessionId, begin());
            }

            @Override
            public int[] getQueueIds() throws RemoteException {
                Parcel reply = transact(TRANSACTION_getQueueIds, begin());
                try {
                    // Matches the stub's writeIntArray; a length of -1 gives null.
                    return reply.createIntArray();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getTrackTitle() throws RemoteException {
                return callString(TRANSACTION_getTrackTitle, begin());
            }

            @Override
            public void removeFromQueue(int id) throws RemoteException {
                callWithInt(TRANSACTION_removeFromQueue, id);
            }

            @Override
            public void deleteTrack(int loc) throws RemoteException {
                callWithInt(TRANSACTION_deleteTrack, loc);
            }

            @Override
            public void clearQueue() throws RemoteException {
                call(TRANSACTION_clearQueue, begin());
            }

            @Override
            public boolean isFavorite() throws RemoteException {
                return callInt(TRANSACTION_isFavorite, begin()) != 0;
            }

            @Override
            public String getArtistName() throws RemoteException {
                return callString(TRANSACTION_getArtistName, begin());
            }

            @Override
            public String getAlbumName() throws RemoteException {
                return callString(TRANSACTION_getAlbumName, begin());
            }

            @Override
            public void setAutoPlay(boolean autoPlay) throws RemoteException {
                // The boolean is sent as one int, for example true as 1.
                callWithInt(TRANSACTION_setAutoPlay, autoPlay ? 1 : 0);
            }

            @Override
            public boolean isShuffling() throws RemoteException {
                return callInt(TRANSACTION_isShuffling, begin()) != 0;
            }

            @Override
            public void setCrossfade(int songPosition, boolean preview) throws RemoteException {
                Parcel data = begin();
                data.writeInt(songPosition);
                data.writeInt(preview ? 1 : 0);
                call(TRANSACTION_setCrossfade, data);
            }

            @Override
            public void setTrack(Music music) throws RemoteException {
                Parcel data = begin();
                if (music != null) {
                    data.writeInt(1);
                    // Flags 0 because this Music is an argument, not a return value; the 1 written
                    // before it tells the stub a parcel follows.
                    music.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_setTrack, data);
            }

            @Override
            public Music getCurrentTrack() throws RemoteException {
                Parcel reply = transact(TRANSACTION_getCurrentTrack, begin());
                try {
                    // Mirrors the stub: a 0 flag means the service returned null, otherwise the
                    // Music is rebuilt from the rest of the reply.
                    return reply.readInt() != 0 ? Music.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void shutdown() throws RemoteException {
                call(TRANSACTION_shutdown, begin());
            }

            @Override
            public void setSleepTimer(int pos) throws RemoteException {
                // The timer value is sent unchanged as a single int.
                callWithInt(TRANSACTION_setSleepTimer, pos);
            }

            @Override
            public void release() throws RemoteException {
                call(TRANSACTION_release, begin());
            }

            @Override
            public void loadPlaylist(String id) throws RemoteException {
                Parcel data = begin();
                // A null id is allowed: writeString sends it and the stub's readString gives null
                // back.
                data.writeString(id);
                call(TRANSACTION_loadPlaylist, data);
            }
        }
    }
}
