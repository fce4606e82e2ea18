// Stand-in for Umeng's OnlineConfigAgent: the online parameters are a JSON object of strings fetched from the address
// in the system property onlineconfig.url (the stub server's "onlineconfig"); without it every parameter is unset (empty).
package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("onlineconfig", Context.MODE_PRIVATE);
    }

    /** Fetches the parameters in the background; the last ones fetched are kept until the next fetch. */
    public void updateOnlineConfig(Context context) {
        final String url = System.getProperty("onlineconfig.url");
        if (url == null || url.isEmpty()) return;
        final SharedPreferences store = store(context);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                JSONObject params = new JSONObject(out.toString("UTF-8"));
                SharedPreferences.Editor editor = store.edit().clear();
                for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    editor.putString(key, params.getString(key));
                }
                editor.commit();
            } catch (Exception e) {
                // Offline: the parameters fetched before stay.
            }
        }, "onlineconfig").start();
    }

    public String getConfigParams(Context context, String key) {
        return store(context).getString(key, "");
    }
}
