/*
 * Reacts to the system download broadcasts. When the download whose id was stored under
 * "downloadId" completes, it clears that id and starts the package installer on the file; other
 * completed downloads are ignored. A notification tap opens the system downloads list.
 */
package com.rallalia.bln.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * The update download finished: offers the downloaded package for installing. A tap on the
 * download notification opens the downloads list.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The -1 and -2 defaults never match each other, so a broadcast without an id, or no
            // stored id, never starts an install.
            if (id != -1 && id == prefs.getLong("downloadId", -2)) {
                // The stored id is removed first, so a repeated broadcast for the same download
                // finds -2 and does not open the installer twice.
                prefs.edit().remove("downloadId").commit();
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = downloadManager.getUriForDownloadedFile(id);
                // A null URI means the manager has no file for this id; then nothing is launched.
                if (uri != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK is needed to start an activity from a receiver context; the read
                    // grant lets the installer open the file URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            downloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(downloads);
        }
    }
}
