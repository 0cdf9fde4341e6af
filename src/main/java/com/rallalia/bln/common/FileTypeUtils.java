/*
 * Classifies a file extension as "photo" or "other" by an exact, case-insensitive match against
 * six image extensions.
 */
package com.rallalia.bln.common;

/**
 * Kind of a file by its extension.
 */
public class FileTypeUtils {

    public static String getFileType(String extension) {
        if (extension == null) {
            return "other";
        }
        // Expects the extension without its dot: "JPG" gives "photo", ".jpg" gives "other".
        String ext = extension.toLowerCase();
        if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif") || ext.equals("bmp")
                || ext.equals("webp")) {
            return "photo";
        }
        return "other";
    }
}
