/*
 * Downloads the update APK and reports through the shared UpdateManager's handler: 0 for an error,
 * 1 after each chunk with the progress fields refreshed, and 2 when the file is complete. Paths,
 * sizes and progress are written into UpdateManager fields that the handler side reads. An APK
 * already on disk skips the network and goes straight to installation.
 */
package com.rallalia.bln.common;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 下载线程
 */
class DownloadTask implements Runnable {

    final UpdateManager updateManager;

    DownloadTask(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    public void run() {
        try {
            String fileName = "sq" + updateManager.updateInfo.getVersionName() + ".apk";
            String tmp = "sq" + updateManager.updateInfo.getVersionName() + ".tmp";
            // Paths are set only while external storage is mounted; otherwise apkPath keeps
            // whatever value the manager already held.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                updateManager.downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sq/Update/";
                File file = new File(updateManager.downloadDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                updateManager.apkPath = updateManager.downloadDir + fileName;
                updateManager.tmpFilePath = updateManager.downloadDir + tmp;
            }

            if (updateManager.apkPath == null || updateManager.apkPath == "") {
                // download error
                updateManager.handler.sendEmptyMessage(0);
            } else {
                File apkFile = new File(updateManager.apkPath);
                // Data goes to the .tmp file and is renamed to .apk only at end of stream, so an
                // existing .apk means an earlier download finished.
                if (!apkFile.exists()) {
                    File tmpFile = new File(updateManager.tmpFilePath);
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    URL url = new URL(updateManager.downloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream ins = conn.getInputStream();
                    DecimalFormat df = new DecimalFormat("0.00");

                    // A 5242880-byte length formats as 5.00MB.
                    updateManager.totalSize = df.format(length / 1024f / 1024f) + "MB";
                    byte[] buf = new byte[1024];

                    int count = 0;
                    int numread;

                    do {
                        numread = ins.read(buf);
                        count += numread;

                        updateManager.downloadedSize = df.format(count / 1024f / 1024f) + "MB";
                        // At count 2621440 of 5242880 this gives 50, and downloadedSize reads
                        // 2.50MB.
                        updateManager.progress = (int) (((float) count / length) * 100);

                        // progress update
                        updateManager.handler.sendEmptyMessage(1);
                        // read returns -1 at end of stream, and a failed rename is reported as an
                        // error instead of success.
                        if (numread <= 0) {
                            // download finish
                            if (tmpFile.renameTo(apkFile)) {
                                updateManager.handler.sendEmptyMessage(2);
                            } else {
                                // download error
                                updateManager.handler.sendEmptyMessage(0);
                            }
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!updateManager.busy);
                    fos.close();
                    ins.close();
                } else {
                    // The dialog is dismissed first, and the cached APK is then installed
                    // directly.
                    updateManager.dialog.dismiss();
                    updateManager.installApk();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // download error
            updateManager.handler.sendEmptyMessage(0);
        } catch (IOException e) {
            e.printStackTrace();
            // download error
            updateManager.handler.sendEmptyMessage(0);
        }
    }
}
