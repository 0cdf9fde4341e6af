// Stand-in for the Gson copy shaded into the JMessage SDK (obfuscated name of Gson): hands on to Gson.
package com.google.gson.jpush;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class f {
    private final Gson gson;

    f(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
