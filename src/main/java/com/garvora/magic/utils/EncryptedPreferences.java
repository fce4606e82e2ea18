/*
 * Wraps the secure_prefs SharedPreferences file so callers use the normal interface while each
 * value passes through AES/CBC. The key and IV come from one SHA-256 hash of the package name plus
 * a fixed suffix, so they are the same on every start and for every value. Numbers and booleans
 * are written as encrypted text and parsed back on read; string sets are encrypted element by
 * element. contains, remove, clear and the listener methods go straight to the underlying file.
 */
package com.garvora.magic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.garvora.magic.MainApplication;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's settings file, with every value stored AES-encrypted (keys stay readable, so change
 * listeners get the real key). Values are kept as text and read back in the type asked for.
 */
public class EncryptedPreferences implements SharedPreferences {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Created on first use from the application context; synchronized so two threads cannot build
     * two wrappers.
     */
    private static EncryptedPreferences instance;

    private final SharedPreferences prefs;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public static synchronized EncryptedPreferences getInstance() {
        if (instance == null) {
            instance = new EncryptedPreferences(MainApplication.getAppContext());
        }
        return instance;
    }

    private EncryptedPreferences(Context context) {
        prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
        byte[] hash;
        try {
            // Java requires every platform to provide SHA-256, so this catch only turns a checked
            // exception into a failed construction.
            hash = MessageDigest.getInstance("SHA-256").digest((context.getPackageName() + ".prefs").getBytes(UTF8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        byte[] keyBytes = new byte[16];
        byte[] ivBytes = new byte[16];
        // The 32-byte digest splits evenly: bytes 0 to 15 become the 128-bit key and bytes 16 to
        // 31 become the IV.
        System.arraycopy(hash, 0, keyBytes, 0, 16);
        System.arraycopy(hash, 16, ivBytes, 0, 16);
        key = new SecretKeySpec(keyBytes, "AES");
        iv = new IvParameterSpec(ivBytes);
    }

    private String encrypt(String value) {
        if (value == null) return null;
        try {
            // A fresh Cipher on each call keeps calls from different threads from sharing cipher
            // state.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Example: "true" (4 bytes) pads to one 16-byte block, stored as 24 Base64 characters;
            // NO_WRAP matches the flag used in decrypt.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // A write that cannot be encrypted throws, unlike a read, which quietly gives null.
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String value) {
        if (value == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            // Text that is not valid Base64, that was written with another key, or that fails the
            // padding check reads as null, so the getters fall back to their defaults.
            return null;
        }
    }

    private String read(String name) {
        // Goes through getAll rather than getString so that a string set stored under the same
        // name gives null instead of a ClassCastException.
        Object stored = prefs.getAll().get(name);
        return stored instanceof String ? decrypt((String) stored) : null;
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getValue() instanceof String) {
                all.put(e.getKey(), decrypt((String) e.getValue()));
            } else if (e.getValue() instanceof Set) {
                // Sets go through getStringSet so each element is decrypted; this editor writes no
                // other raw type.
                all.put(e.getKey(), getStringSet(e.getKey(), null));
            }
        }
        return all;
    }

    @Override
    public String getString(String name, String defValue) {
        String value = read(name);
        return value != null ? value : defValue;
    }

    @Override
    public Set<String> getStringSet(String name, Set<String> defValues) {
        Set<String> stored = prefs.getStringSet(name, null);
        if (stored == null) return defValues;
        Set<String> values = new HashSet<>();
        // An element that fails to decrypt adds null to the result, and the HashSet keeps no
        // order.
        for (String s : stored) values.add(decrypt(s));
        return values;
    }

    @Override
    public int getInt(String name, int defValue) {
        try {
            String value = read(name);
            // Example: a stored "42" gives 42; text such as "abc", or a number outside the int
            // range, gives defValue.
            return value != null ? Integer.parseInt(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public long getLong(String name, long defValue) {
        try {
            String value = read(name);
            return value != null ? Long.parseLong(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public float getFloat(String name, float defValue) {
        try {
            String value = read(name);
            return value != null ? Float.parseFloat(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        String value = read(name);
        // Any text other than "true" (case ignored) reads as false, not as the default; only a
        // missing or unreadable value gives defValue.
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    @Override
    public boolean contains(String name) {
        // Checks the raw file, so it is true even when the stored value can no longer be
        // decrypted.
        return prefs.contains(name);
    }

    @Override
    public Editor edit() {
        // Each edit wraps a fresh underlying Editor; nothing changes until commit or apply.
        return new EncryptedEditor(prefs.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // The listener gets the real key name but is handed the underlying file, so values read
        // from that argument are still encrypted.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private class EncryptedEditor implements Editor {
        private final Editor editor;

        EncryptedEditor(Editor editor) {
            this.editor = editor;
        }

        @Override
        public Editor putString(String name, String value) {
            // A null value removes the key instead of storing an encrypted null.
            if (value == null) editor.remove(name);
            else editor.putString(name, encrypt(value));
            return this;
        }

        @Override
        public Editor putStringSet(String name, Set<String> values) {
            if (values == null) {
                editor.remove(name);
            } else {
                Set<String> encrypted = new HashSet<>();
                // Each element is encrypted on its own, and a null element passes through as null.
                for (String s : values) encrypted.add(encrypt(s));
                editor.putStringSet(name, encrypted);
            }
            return this;
        }

        @Override
        public Editor putInt(String name, int value) {
            // Stored as encrypted text, not as an int, so the raw file holds only strings and
            // string sets; getInt parses the text back.
            editor.putString(name, encrypt(String.valueOf(value)));
            return this;
        }

        @Override
        public Editor putLong(String name, long value) {
            editor.putString(name, encrypt(String.valueOf(value)));
            return this;
        }

        @Override
        public Editor putFloat(String name, float value) {
            editor.putString(name, encrypt(String.valueOf(value)));
            return this;
        }

        @Override
        public Editor putBoolean(String name, boolean value) {
            editor.putString(name, encrypt(String.valueOf(value)));
            return this;
        }

        @Override
        public Editor remove(String name) {
            editor.remove(name);
            return this;
        }

        @Override
        public Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
