/*
 * Downsamples large images on decode and writes bitmaps out as JPEG files. decodeSampledBitmap
 * reads only the image bounds and gets a factor from calculateInSampleSize, which rounds the raw
 * factor from computeSampleSize; it then decodes the pixels with that factor. saveBitmap works on
 * its own.
 */
package com.rallalia.bln.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers for sampled bitmap decoding and saving bitmaps to storage.
 */
public class BitmapUtils {
    /**
     * Calculates sample size of image to show it efficiently on screens.
     *
     * @param options   has the decoded bounds of the image
     * @param reqWidth  minimum side length, or -1
     * @param reqHeight maximum number of pixels, or -1
     * @return image's sampleSize
     */

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Up to 8 the raw factor rises to the next power of two, and above 8 to the next multiple
        // of 8: a raw 5 becomes 8 through 1, 2, 4, and a raw 11 becomes (11+7)/8*8 = 16.
        final int initialSize = computeSampleSize(options, reqWidth, reqHeight);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Decodes an image file, downsampled when both sizes are positive.
     *
     * @param path      where to load image from
     * @param reqWidth  requested width
     * @param reqHeight requested height
     * @return the decoded bitmap, or null
     */
    public static Bitmap decodeSampledBitmap(String path,
                                             int reqWidth, int reqHeight) {

        Bitmap bm = null;

        if (path != null) {

            BitmapFactory.Options options = null;

            // Unless both sizes are positive, options stays null and the image decodes at full
            // size; a null path returns null without decoding.
            if (reqWidth > 0 && reqHeight > 0) {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // This pass only fills outWidth and outHeight; the sample-size call then gets the
                // smaller requested side and the requested pixel area.
                BitmapFactory.decodeFile(path, options);

                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, Math.min(reqWidth, reqHeight), reqWidth * reqHeight);

                // Cleared so the second decode returns pixels instead of bounds only.
                options.inJustDecodeBounds = false;
            }
            bm = BitmapFactory.decodeFile(path, options);
        }

        return bm;
    }


    /**
     * Returns the saved JPEG's absolute path, or null for a null bitmap or an IOException; the
     * file name is the bitmap's hash code plus a random double, with no extension.
     */
    public static String saveBitmap(Bitmap bitmap) {
        String path = null;

        if (bitmap != null) {
            File file = null;

            FileOutputStream out = null;
            try {
                File pictureFileDir = new File("sdcard/JPushDemo/pictures/");
                if (!pictureFileDir.exists()) {
                    pictureFileDir.mkdirs();
                }
                file = new File(pictureFileDir.getAbsoluteFile() + "/" + String.valueOf((bitmap.hashCode() + Math.random())));
                file.createNewFile();

                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();

                path = file.getAbsolutePath();
                return path;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * A limit of -1 is unused: reqHeight caps the pixel count through ceil(sqrt(w*h/reqHeight)),
     * and reqWidth keeps the shorter side at least reqWidth through the smaller floor of
     * w/reqWidth and h/reqWidth. For 4000x3000 with 600 and 480000, sqrt(25) = 5 against min(6, 5)
     * = 5, so 5.
     */
    private static int computeSampleSize(BitmapFactory.Options options,
                                         int reqWidth, int reqHeight) {

        double w = options.outWidth;
        double h = options.outHeight;

        int initialSize = 0;

        int widthScale = 0;

        if (reqHeight == -1) {
            initialSize = 1;
        } else {
            initialSize = (int) Math.ceil(Math.sqrt(w * h / reqHeight));
        }

        if (reqWidth == -1) {
            widthScale = 128;
        } else {
            widthScale = (int) Math.min(Math.floor(w / reqWidth), Math.floor(h / reqWidth));
        }

        // The larger factor wins only when reqWidth is given; with both limits -1 the result is 1.
        if (initialSize < widthScale) {
            if (reqHeight == -1 && reqWidth == -1) {
                initialSize = 1;
            } else if (reqWidth != -1) {
                initialSize = widthScale;
            }
        }
        return initialSize;
    }
}
