// Stand-in for the JMessage IM SDK: a picture message body; the picture stays in its local file.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageContent extends MessageContent {
    private final File file;

    public ImageContent(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        this.file = file;
    }

    public String getLocalPath() {
        return file.getAbsolutePath();
    }

    /** The stand-in has no separate thumbnail: this is the picture itself. */
    public String getLocalThumbnailPath() {
        return file.getAbsolutePath();
    }

    /** Nothing to download: reports the local file (or -1 when it is gone) before returning. */
    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        LocalFiles.report(file, callback);
    }

    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) {
        LocalFiles.report(file, callback);
    }

    /** Like the above, reporting only the code: 0 when the local file is there, -1 when it is gone. */
    public void downloadThumbnailImage(Message message, BasicCallback callback) {
        if (callback != null) {
            callback.gotResult(file.isFile() ? 0 : -1, file.isFile() ? "Success" : "File not found");
        }
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
