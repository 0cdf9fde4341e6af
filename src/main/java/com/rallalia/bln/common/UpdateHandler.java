/*
 * Receives messages about the update download and acts on UpdateManager's package-visible fields.
 * what 0 closes the dialog and shows a storage error toast, and 1 refreshes the progress bar and
 * the downloaded/total text. 2 closes the dialog and starts installApk; other values are ignored.
 */
package com.rallalia.bln.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	final UpdateManager owner;

	UpdateHandler(UpdateManager manager) {
		owner = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.dialog.dismiss();
			Toast.makeText(owner.context, "无法下载安装文件，请检查SD卡是否挂载",
					3000).show();
			break;

		case 1:
			owner.progressBar.setProgress(owner.progress);
			owner.textView.setText(owner.downloadedSize + "/" + owner.totalSize);
			break;

		case 2:
			owner.dialog.dismiss();
			owner.installApk();
			break;
		}
	}
}
