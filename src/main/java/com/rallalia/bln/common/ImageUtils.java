package com.rallalia.bln.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.rallalia.bln.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.image.ImageOptions;

/**
 * xUtils image options and the picture helpers of the avatar upload.
 */
public final class ImageUtils {

    public static final ImageOptions defaultOptions = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.bln_logo)
            .setFailureDrawableId(R.drawable.bln_logo)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .build();
    /**
     * These four names are aliases of defaultOptions, the very same instance, not copies.
     */
    public static final ImageOptions imageOptions = defaultOptions;
    public static final ImageOptions OPTIONS = defaultOptions;
    public static final ImageOptions DEFAULT_OPTIONS = defaultOptions;
    public static final ImageOptions options = defaultOptions;

    private ImageUtils() {
    }

    /**
     * Path of a file:// uri, else null.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Path of a content:// image uri as kept by the media store, else null.
     */
    public static String queryPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested, so getString(0) below reads the file path; the cursor
        // is closed in finally even when reading throws.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; an empty result gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Media store thumbnail of the image with this display name, else null.
     */
    public static Bitmap getThumbnail(Context context, String fileName, int kind) {
        ContentResolver cr = context.getContentResolver();
        // Matches by display name only, so when several images share a name the first row wins.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{fileName}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // kind is passed straight to the media store, for example
            // MediaStore.Images.Thumbnails.MINI_KIND.
            return MediaStore.Images.Thumbnails.getThumbnail(cr, cursor.getLong(0), kind, null);
        } finally {
            cursor.close();
        }
    }

    public static Bitmap decodeFile(File file) {
        if (file == null) {
            return null;
        }
        // A null file gives null; otherwise the path goes to BitmapUtils.decodeSampledBitmap with
        // a 200 by 200 target.
        return BitmapUtils.decodeSampledBitmap(file.getPath(), 200, 200);
    }

    /**
     * Writes src as a JPEG whose longer side is at most maxSide.
     */
    public static void compressImage(Context context, String srcPath, String dstPath, int maxSide, int quality) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so no pixel memory is allocated for a large
        // source.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        int sample = 1;
        // Example: 3000x2000 with maxSide 800 tries 3000, then 1500, then 750, so sample ends at 4
        // and the real decode is about 750x500.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
        // An unreadable source also ends up here: the bounds pass leaves outWidth at -1, the loop
        // keeps sample at 1, and this decode returns null.
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        File dst = new File(dstPath);
        // Creates missing parent folders; a bare file name has no parent and skips this step.
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(dst);
        // The stream is closed even if compress throws; quality is the JPEG quality from 0 to 100.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
