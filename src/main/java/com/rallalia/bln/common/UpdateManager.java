/*
 * Checks for a newer app version and downloads the package through the system DownloadManager,
 * with one shared instance. checkUpdate must run first: it stores the Context, DownloadManager and
 * default SharedPreferences, and registers a DownloadReceiver. It then posts to the version
 * endpoint with an UpdateResponseHandler that is given this manager. startDownload stores the
 * queued id under "downloadId" so a later call checks status instead of queueing again.
 * UpdateHandler and the listener classes read and change the package-visible fields.
 */
package com.rallalia.bln.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.Update;
import com.rallalia.bln.receiver.DownloadReceiver;
import com.rallalia.bln.view.AlertDialogBuilder;

import java.io.File;

public class UpdateManager {

	private static UpdateManager instance = null;
	int versionCode;
	boolean busy;
	String updateMessage = "";
	String downloadUrl = "";
	String downloadDir = "";
	public SharedPreferences prefs;
	String tmpFilePath = "";
	private String versionName = "";
	public static DownloadManager downloadManager;
	public static DownloadReceiver downloadReceiver;

	/**
	 * Creates the instance on first call; every call resets busy to false, even when the existing
	 * instance is reused.
	 */
	public static UpdateManager getInstance() {

		if (instance == null) {
			instance = new UpdateManager();
		}

		instance.busy = false;
		return instance;
	}

	/**
	 * type 0 means already up to date and 1 means version info could not be fetched; other values
	 * leave the message empty. An earlier result dialog is dismissed first, so alertDialog holds
	 * at most one.
	 */
	final void showCheckResult(int type) {
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		alertDialog = new AlertDialog.Builder(context)
				.create();
		alertDialog.show();

		// The custom layout replaces the window content only after show() has run.
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alert_dialog_normal_layout);

		String message = "";
		if (type == 0) {
			message = "您当前已经是最新版本";
		} else if (type == 1) {
			message = "无法获取版本更新信息";
		}
		TextView titleView = (TextView) window.findViewById(R.id.title);
		titleView.setText("系统提示");
		TextView messageView = (TextView) window.findViewById(R.id.message);
		messageView.setText(message);

		Button button = (Button) window.findViewById(R.id.positiveButton);
		button.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * On lookup failure, versionName and versionCode keep their previous values ("" and 0 on a
	 * fresh instance).
	 */
	private void loadAppVersion() {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
	}

	final void showUpdateDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setTitle("软件版本更新");
		builder.setMessage(updateMessage);
		builder.setPositiveButton("立即更新", new ConfirmClickListener(this));
		builder.setNegativeButton("以后再说", new CancelClickListener(this));
		builder.create().show();
	}

	final void startDownload() {
		// A stored "downloadId" marks a queued download. checkDownloadStatus clears prefs on
		// success or failure, which lets the next call enqueue again.
		if (!prefs.contains("downloadId")) {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
					| DownloadManager.Request.NETWORK_WIFI);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setTitle("下载");
			request.setDescription("佰邻鸟正在下载");
			request.setAllowedOverRoaming(false);
			request.setDestinationInExternalFilesDir(context,
					Environment.DIRECTORY_DOWNLOADS, "blnclient.apk");
			long downId = downloadManager.enqueue(request);
			// commit() writes synchronously, so the id is stored before the method returns.
			prefs.edit().putLong("downloadId", downId).commit();
		} else {
			checkDownloadStatus();
		}
	}

	final void installApk() {
		// apkPath is package-visible and starts empty; nothing is launched unless the file it
		// names exists.
		File apkFile = new File(apkPath);
		if (apkFile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(i);
		}
	}

	private void checkDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		// Falls back to id 0 when no id is stored.
		query.setFilterById(prefs.getLong("downloadId", 0));

		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			// PAUSED and PENDING fall through into RUNNING's break, so all three only log and
			// leave the stored id in place.
			switch (status) {
			case DownloadManager.STATUS_PAUSED:
				Log.v("down", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.v("down", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				Log.v("down", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Log.v("down", "下载完成");
				// clear() removes every key in the default preferences, not only "downloadId".
				prefs.edit().clear().commit();
				break;
			case DownloadManager.STATUS_FAILED:
				Log.v("down", "STATUS_FAILED");
				// The failed entry is removed from DownloadManager and prefs are cleared, so the
				// next startDownload queues a fresh request.
				downloadManager.remove(prefs.getLong("downloadId", 0));
				prefs.edit().clear().commit();
				break;
			}
		}
	}

	Context context;
	int progress;
	/**
	 * Handler's no-arg constructor binds to the current thread's Looper, so the instance must
	 * first be created on a thread that has one.
	 */
	Handler handler = new UpdateHandler(this);
	Dialog alertDialog;
	Dialog dialog;
	String downloadedSize;
	String totalSize;
	ProgressBar progressBar;
	TextView textView;
	Update updateInfo;
	ProgressDialog progressDialog;

	String apkPath = "";
	private Runnable updateTask = new DownloadTask(this);

	/**
	 * Each call replaces the stored Context and prefs. Because downloadReceiver is static, the
	 * receiver is registered only on the first call in the process.
	 */
	public void checkUpdate(Context context, final boolean checkAll) {
		this.context = context;
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// 注册下载管理的广播
		if (downloadReceiver == null) {
			downloadReceiver = new DownloadReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
			context.registerReceiver(downloadReceiver, filter);
		}

		loadAppVersion();

		// With checkAll, a progress dialog is shown the first time. Later calls return early while
		// it or a result dialog is still showing; if neither is showing, the check proceeds
		// without showing progress again.
		if (checkAll) {
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this.context, null,
						"正在检测，请稍后...", true, true);
			} else {
				if (progressDialog.isShowing() || alertDialog != null
						&& alertDialog.isShowing()) {
					return;
				}
			}
		}
		String url = "https://www.app.example:9443/bln_api/api/c/update/checkVersionClient";
		// The request sends no parameters; UpdateResponseHandler receives this manager and the
		// checkAll flag.
		ApiCalls.postWithoutParams(url, context, new UpdateResponseHandler(this,
				checkAll));
	}
}
