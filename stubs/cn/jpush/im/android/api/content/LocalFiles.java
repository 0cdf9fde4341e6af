// Stand-in for the JMessage IM SDK: "downloads" of media that the stand-in keeps locally.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;

import java.io.File;

final class LocalFiles {
    private LocalFiles() {
    }

    static void report(File file, DownloadCompletionCallback callback) {
        if (callback == null) {
            return;
        }
        if (file.isFile()) {
            callback.onComplete(0, "Success", file);
        } else {
            callback.onComplete(-1, "File not found", null);
        }
    }
}
