// Stand-in for the Gson copy shaded into the JMessage SDK (obfuscated name of GsonBuilder): hands on to GsonBuilder.
package com.google.gson.jpush;

import com.google.gson.GsonBuilder;

public final class g {
    private final GsonBuilder builder = new GsonBuilder();

    /** A builder option of the shaded copy; the stand-in sets nothing. */
    public g a() {
        return this;
    }

    /** create() */
    public f b() {
        return new f(builder.create());
    }
}
