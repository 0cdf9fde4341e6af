// Stand-in for the image loader bundled (obfuscated) in the JMessage SDK: ah.a(ctx).a(file).a(imageView) hands on to xUtils' image loader.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import org.xutils.x;

import java.io.File;

public class ah {
    /** The loader for this context. */
    public static Loader a(Context context) {
        return new Loader();
    }

    public static class Loader {
        /** A request for this file. */
        public Request a(File file) {
            return new Request(file);
        }
    }

    public static class Request {
        private final File file;

        Request(File file) {
            this.file = file;
        }

        /** Shows the file in the view. */
        public void a(ImageView imageView) {
            if (file != null && imageView != null) {
                x.image().bind(imageView, file.getAbsolutePath());
            }
        }
    }
}
