// Stand-in for the JMessage IM SDK: a voice message body; the recording stays in its local file.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

public class VoiceContent extends MessageContent {
    private final File file;
    private final int duration;

    /** duration in seconds */
    public VoiceContent(File file, int duration) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        this.file = file;
        this.duration = duration;
    }

    public String getLocalPath() {
        return file.getAbsolutePath();
    }

    public int getDuration() {
        return duration;
    }

    /** Nothing to download: reports the local file (or -1 when it is gone) before returning. */
    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        LocalFiles.report(file, callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }
}
