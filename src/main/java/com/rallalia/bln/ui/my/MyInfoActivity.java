/*
 * Shows the logged-in user's profile and edits it field by field. onCreate looks up AppContext,
 * sets up the title bar and date picker, then posts the user id to load the profile. Email, mobile
 * and sex are edited in child screens started with request codes 4, 6 and 5. onActivityResult
 * copies their returned values into the matching TextView. A new avatar arrives either as a picked
 * Uri (code 2) or through the path given to setImagePath (code 1). It is decoded for display,
 * compressed into ConfigStore.portraitDir, and uploaded with uploadAvatar. A non-null avatarFile
 * later changes what the back key does.
 */
package com.rallalia.bln.ui.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.ConfigStore;
import com.rallalia.bln.MainActivity;
import com.rallalia.bln.R;
import com.rallalia.bln.bean.User;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.BitmapUtils;
import com.rallalia.bln.common.FileTypeUtils;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.PathUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.picker.DatePickerDialog;
import com.rallalia.bln.ui.picker.DatePickerType;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.ui.common.CommonTextViewActivity;
import com.rallalia.bln.view.CircleImageView;
import com.rallalia.bln.view.LoadingDialog;
import com.rallalia.bln.view.TitleView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的信息
 */
@ContentView(R.layout.my_info)
public class MyInfoActivity extends BaseActivity {

    @ViewInject(R.id.my_info_title)
    private TitleView titleView;

    @ViewInject(R.id.my_info_head_pic)
    private CircleImageView headPic;

    @ViewInject(R.id.my_info_birth)
    TextView birthView;

    @ViewInject(R.id.my_info_email)
    private TextView emailView;

    @ViewInject(R.id.my_info_mobile)
    private TextView mobileView;

    @ViewInject(R.id.my_info_sex)
    private TextView sexView;
    AppContext appContext;
    /**
     * File that uploadAvatar sends; once it is non-null, the back key reopens MainActivity instead
     * of just finishing.
     */
    private File avatarFile;
    /**
     * Resolved file path of the image picked under request code 2; setImagePath clears it, which
     * sends code 1 to the imagePath branch.
     */
    private String picPath;
    /**
     * Path of the compressed copy written under portraitDir for a picked image; code 1 reuses it
     * whenever picPath is still set.
     */
    private String savedPicPath;
    String mimeType = "image/*";
    /**
     * Set from outside through setImagePath and read back by onActivityResult for request code 1.
     */
    private String imagePath = null;
    /**
     * Created in initViews, so the birth-row click assumes onCreate has already run.
     */
    private DatePickerDialog datePicker;

    @Event(R.id.my_info_head)
    private void OnHeadClick(View v) {
        // The order of the menu matters: PhotoPickClickListener receives the index of the tapped
        // item, 0 for album and 1 for camera.
        showPicSourceDialog(new CharSequence[]{getString(R.string.img_from_album), getString(R.string.img_from_camera)});
    }

    @Event(R.id.my_info_email)
    private void OnEmailClick(View v) {
        Intent intent = new Intent(this, CommonTextViewActivity.class);
        intent.putExtra("text_title", getResources().getString(R.string.common_textview_edit_email_title));
        intent.putExtra("text_hint", getResources().getString(R.string.common_textview_edit_email_hint));
        intent.putExtra("text_rule", getResources().getString(R.string.common_textview_edit_email_rule));
        intent.putExtra("text_text", emailView.getText().toString());
        intent.putExtra("text_type", "email");

        // Request code 4 is read back in onActivityResult, which takes the edited address from the
        // "text_result" extra.
        startActivityForResult(intent, 4);
    }

    @Event(R.id.my_info_mobile)
    private void OnMobileClick(View v) {
        // Request code 6 comes back with the new number in the "rtnMobile" extra.
        UIHelper.showBindMobile(this, 6);
    }

    @Event(R.id.my_info_sex)
    private void OnSexClick(View v) {
        String sexText = sexView.getText().toString();

        // Turns the shown label into the code MySexActivity expects: "女" gives 1, "男" gives 0, and
        // "保密" or any other text falls to the default 2.
        int sexInt = 2;
        if (sexText.equals("女")) {
            sexInt = 1;
        } else if (sexText.equals("男")) {
            sexInt = 0;
        }

        // Request code 5 comes back with the new label in the "rtnSex" extra.
        UIHelper.showMySex(this, sexInt, 5);
    }

    @Event(R.id.my_info_birth_ll)
    private void OnbirthllClick(View v) {
        // The popup is anchored to birthView at the bottom of the screen with zero offsets.
        datePicker.show(birthView, Gravity.BOTTOM, 0, 0, new Date());
    }

    @Event(R.id.my_info_reset_pwd)
    private void OnResetPwdClick(View v) {
        UIHelper.showResetPwd(this);
    }

    @Event(R.id.my_info_dele_resetpwd)
    private void OnForgetPwdClick(View v) {
        UIHelper.showSmsVerify(this, "FORGT_PWD");
    }

    void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        // 新拍照片取代之前相册所选的图片
        picPath = null;
    }

    public String getImagePath() {
        return imagePath;
    }

    private void loadUserInfo() {
        LoadingDialog loadingDialog = new LoadingDialog(this);

        // Sends the uid from the login info, not getCurrentUid, and shows loadingDialog while the
        // request runs; UserInfoCallback receives this activity.
        ApiCalls.postByCustomerIdWithDialog("http://api.example:9080/app_api/api/c/cust/myinfo",
                String.valueOf(appContext.getLoginInfo(this).getUid()), loadingDialog, new UserInfoCallback(this));
    }

    protected void showUserInfo(User user) {
        x.image().bind(headPic, user.getFacePath(), ImageUtils.defaultOptions);
        birthView.setText(FormatUtils.toSafeString(user.getBirthDate()));
        emailView.setText(FormatUtils.toSafeString(user.getEmail()));
        mobileView.setText(FormatUtils.toSafeString(user.getMobile()));
        // The reverse of OnSexClick's mapping: "1" shows "女", "0" shows "男", and null, empty or
        // any other code shows "保密".
        if (!FormatUtils.isEmpty(user.getSex()) && user.getSex().equals("1")) {
            sexView.setText("女");
        } else if (!FormatUtils.isEmpty(user.getSex()) && user.getSex().equals("0")) {
            sexView.setText("男");
        } else {
            sexView.setText("保密");
        }

    }

    /**
     * 选择图片来源（相册或相机）
     */
    public void showPicSourceDialog(CharSequence[] menus) {
        // Tapping an item closes the list dialog and hands the item index to
        // PhotoPickClickListener.
        new AlertDialog.Builder(this).setTitle("上传图片").setIcon(android.R.drawable.btn_star).setItems(menus,
                new PhotoPickClickListener(this)).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bitmap photo = null;

        // Picked-image branch: a null intent returns at once, which also skips the super call at
        // the end.
        if (requestCode == 2) {
            Uri uri = null;
            if (intent == null) {
                return;
            } else {
                uri = intent.getData();
            }

            //查询选择图片
            picPath = ImageUtils.getPathFromUri(uri);
            // Falls back to a content query when the direct conversion of the Uri yields a blank
            // path.
            if (FormatUtils.isBlank(picPath)) {
                picPath = ImageUtils.queryPathFromUri(this, uri);
            }

            //通过路径判断文件类型
            String fileType = FileTypeUtils.getFileType(PathUtils.getFileExtension(picPath));
            if (!"photo".equals(fileType)) {
                Toast.makeText(this, "请选择图片文件！", Toast.LENGTH_SHORT).show();
                return;
            }

            //如果是图片，分别适配不同sdk
            if (AppContext.isSdkAtLeast(Build.VERSION_CODES.ECLAIR_MR1)) {
                photo = ImageUtils.getThumbnail(this, PathUtils.getFileName(picPath), 3);
            }

            if (photo == null) {
                if (!FormatUtils.isBlank(picPath)) {
                    photo = BitmapUtils.decodeSampledBitmap(picPath, 200, 200);
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // A picPath still set means an image was picked earlier, so its compressed copy in
            // savedPicPath becomes the upload file.
            if (!FormatUtils.isBlank(picPath)) {
                //已有本地图片路径时直接加载
                photo = BitmapUtils.decodeSampledBitmap(picPath, 200, 200);
                avatarFile = new File(savedPicPath);
            } else {
                // No picked image, so the path given to setImagePath is decoded and shown at once,
                // before any compression.
                String path = getImagePath();
                photo = BitmapUtils.decodeSampledBitmap(path, 200, 200);
                headPic.setImageBitmap(photo);
                final String picdirPath = ConfigStore.portraitDir;

                try {
                    // File names are "bln_" plus a timestamp with seconds and ".jpg", so two saves
                    // within the same second get the same name.
                    SimpleDateFormat dff = new SimpleDateFormat("yyyyMMddHHmmss");
                    String fileDate = dff.format(new Date());
                    String fileName = "bln_" + fileDate + ".jpg";

                    String savePatch = new File(picdirPath, fileName).getAbsolutePath();
                    ImageUtils.compressImage(this, path, savePatch, 600, 60);

                    avatarFile = new File(savePatch);


                } catch (IOException e) {
                    e.printStackTrace();
                    // Only an out-of-space error shows a toast; any other IOException is just
                    // printed, and avatarFile keeps its earlier value.
                    if (e.toString().indexOf("No space left on device") != -1){
                        Toast.makeText(this, "手机内存已满！", Toast.LENGTH_SHORT).show();
                    }
                }

                // Runs even if compression failed, using whatever avatarFile holds at that moment.
                uploadAvatar();
                avatarFile = new File(path);
            }
        }

        // Runs only when the picked branch produced a bitmap, so rejected files and failed decodes
        // upload nothing.
        if (photo != null && requestCode == 2) {
            final String picdirPath = ConfigStore.portraitDir;
            File picdir = new File(picdirPath);

            if (!picdir.exists()) {
                // Creates portraitDir and any missing parents before compression writes into it.
                picdir.mkdirs();
            }
            SimpleDateFormat dff = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileDate = dff.format(new Date());
            String fileName = "bln_" + fileDate + ".jpg";

            // The file name is appended straight onto portraitDir with no separator added between
            // them.
            String savePath = picdirPath + fileName;
            // A file already at this path, from a save in the same second, is reused instead of
            // compressing again.
            if (fileName.startsWith("bln_") && new File(savePath).exists()) {
                savedPicPath = savePath;
                avatarFile = new File(savedPicPath);
            } else {
                savedPicPath = picdirPath + fileName;
                if (new File(savedPicPath).exists()) {
                    avatarFile = new File(savedPicPath);
                } else {
                    try {
                        // Compresses the picked original, not the decoded thumbnail, into the new
                        // file.
                        ImageUtils.compressImage(this, picPath, savedPicPath, 600, 60);
                        avatarFile = new File(savedPicPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (e.toString().indexOf("No space left on device") != -1){
                            Toast.makeText(this, "手机内存已满！", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }

            // The avatar view shows the file that will be uploaded, re-decoded from disk, rather
            // than the thumbnail in photo.
            Bitmap xuanPhoto = ImageUtils.decodeFile(avatarFile);
            headPic.setImageBitmap(xuanPhoto);

            //上传头像
            uploadAvatar();
        }


        //邮箱操作
        if (requestCode == 4 && intent != null) {
            // Null extras are ignored, so cancelling the child screen leaves the current text as
            // it was; the same holds for codes 5 and 6 below.
            Bundle data = intent.getExtras();
            if (data != null) {
                String email = data.getString("text_result");
                emailView.setText(email);
            }
        }

        //性别操作
        if (requestCode == 5 && intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                String sex = data.getString("rtnSex");
                sexView.setText(sex);
            }
        }

        //手机操作
        if (requestCode == 6 && intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                String mobile = data.getString("rtnMobile");
                mobileView.setText(mobile);
            }
        }

        // Reached for every request code except the two early returns in the picked-image branch.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before loadUserInfo, which reads the login info through appContext.
        appContext = (AppContext) getApplication();
        initViews();
        loadUserInfo();
    }

    private void initViews() {
        titleView.setTitle(R.string.my_info_title);
        titleView.init();
        titleView.setLeftButton(new UserInfoBackClickListener(this));

        // The picker starts at today, limits years to 1950 through 2030, and passes each chosen
        // date to BirthDatePickedListener.
        datePicker = new DatePickerDialog(this, DatePickerType.YEAR_MONTH_DAY);
        datePicker.setDate(new Date());
        datePicker.setYearRange(1950, 2030);
        datePicker.setDateSelectListener(new BirthDatePickedListener(this));
    }

    private void uploadAvatar() {
        // The customer id comes from getCurrentUid and goes as the "custId" form field next to the
        // avatarFile upload.
        int uid = appContext.getCurrentUid();
        Map<String, Object> params = new HashMap<>();
        params.put("custId", uid);
        ApiCalls.uploadUserLogo("http://api.example:9080/app_api/api/c/cust/changeinfo_userface", params, avatarFile, this,
                new EmptyHttpCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on; every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // After an avatar change, sets the "isRefreshMyFragment" flag and opens MainActivity
            // on frame index 3.
            if (avatarFile != null) {
                appContext.setConfigValue("isRefreshMyFragment", "true");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("frameIndex", 3);
                startActivity(intent);
            } else {
                finish();
            }
        }
        return false;
    }

}
