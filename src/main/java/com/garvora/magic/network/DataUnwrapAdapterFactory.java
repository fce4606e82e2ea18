/*
 * Gson factory that wraps each type's normal adapter so that reading strips one envelope. When the
 * top-level JSON value is an object whose "data" member is itself an object, only that member is
 * deserialized. Writing goes to the normal adapter unchanged.
 */
package com.garvora.magic.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DataUnwrapAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {

        // Asking for the delegate that comes after this factory avoids getting this same adapter
        // back and recursing.
        final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                //data外层包不用处理
                delegateAdapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement jsonElement = elementAdapter.read(in);
                // A top-level "data" object replaces the wrapper before delegating
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    if (jsonObject.has("data")) {
                        // A data member that is an array, primitive or null leaves the envelope in
                        // place. Example: {"code":0,"data":{"id":1}} builds T from {"id":1}, while
                        // {"data":[1]} builds T from the whole object.
                        if (jsonObject.get("data").isJsonObject()) {
                            JsonElement data = jsonObject.get("data");
                            jsonElement = data;
                        }
                    }
                }
                return delegateAdapter.fromJsonTree(jsonElement);
            }
        }.nullSafe();

    }


}
