package com.garvora.magic.files;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the device's media provider (authority "media"): the audio files a test puts on the
 * storage are indexed in one table that the app's MediaStore queries read; albums have no art.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the provider with the app's content resolver. */
    public static MediaStoreProvider install() {
        return Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
    }

    /** Writes an audio file of the given size into dir and indexes it as the media scanner would. */
    public File addAudio(File dir, String title, String artist, long durationMs, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, title + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav(size));
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.AudioColumns.TITLE, title);
        v.put(MediaStore.Audio.AudioColumns.DATA, file.getAbsolutePath());
        v.put(MediaStore.Audio.AudioColumns.ALBUM, "<unknown>");
        v.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
        v.put(MediaStore.Audio.AudioColumns.DURATION, durationMs);
        v.put(MediaStore.Audio.AudioColumns.SIZE, size);
        v.put(MediaStore.Audio.AudioColumns.MIME_TYPE, "audio/wav");
        db.insert("audio", null, v);
        return file;
    }

    /** A silent 8 kHz mono 8-bit WAV file of the given length in bytes. */
    static byte[] wav(int size) {
        ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0x46464952).putInt(size - 8).putInt(0x45564157).putInt(0x20746d66).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .putInt(0x61746164).putInt(size - 44);
        return b.array();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table audio (_id integer primary key, title text, _data text, album text, artist text,"
                + " duration integer, _size integer, mime_type text)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // External audio is the table; internal storage and album art hold nothing.
        if (!uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
            return new MatrixCursor(projection);
        }
        return db.query("audio", projection, selection, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
