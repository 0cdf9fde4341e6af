/*
 * Handles the avatar source choice in a dialog. It first checks that external storage is mounted
 * and makes sure the portrait folder exists. Item 0 then opens the gallery picker with request
 * code 2, and item 1 starts the camera with request code 1, telling it to write to a timestamped
 * file in that folder.
 */
package com.rallalia.bln.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.rallalia.bln.ConfigStore;
import com.rallalia.bln.common.UIHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 头像上传-照片选择
 */
class PhotoPickClickListener implements DialogInterface.OnClickListener {

    private MyInfoActivity activity;

    PhotoPickClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        String status = Environment.getExternalStorageState();
        // When storage is not mounted, it shows a toast and returns, so neither intent starts; any
        // other item index falls through both branches and does nothing.
        if (status.equals(Environment.MEDIA_MOUNTED)) {//判断是否有SD卡
            File savedir = new File(ConfigStore.portraitDir);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            UIHelper.ToastMessage(activity, "无法保存上传的图片，请检查SD卡是否挂载");
            return;
        }

        if (which == 0) {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, activity.mimeType);
            activity.startActivityForResult(intentFromGallery, 2);
        } else if (which == 1) {
            //用当前时间给取得的图片命名
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            // The timestamp has one-second resolution, so two captures in the same second produce
            // the same name, e.g. bln_ plus fourteen digits plus .jpg.
            String filename = "bln_" + sdf.format(new Date()) + ".jpg";
            File file = new File(ConfigStore.portraitDir, filename);
            // The target path is stored on the activity before launch, because EXTRA_OUTPUT makes
            // the camera write the picture to this file.
            activity.setImagePath(file.getAbsolutePath());
            Uri imageUri = Uri.fromFile(file);
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intentFromCapture, 1);
        }


    }
}
