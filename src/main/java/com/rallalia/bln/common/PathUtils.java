/*
 * Cuts a path at its last separator or its last dot. A blank input gives an empty string.
 */
package com.rallalia.bln.common;

import java.io.File;

public class PathUtils {
    public static String getFileName(String filePath) {
        if (FormatUtils.isBlank(filePath))
            return "";

        // With no separator, lastIndexOf returns -1 and +1 makes 0, so the whole string comes
        // back; for example "a/b.txt" gives "b.txt" where the separator is '/'.
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
    }

    public static String getFileExtension(String filePath) {
        if (FormatUtils.isBlank(filePath))
            return "";

        // With no dot, the whole path comes back: "README" gives "README"; a dot only in a
        // directory name, as in "d.v/f", gives "v/f".
        return filePath.substring(filePath.lastIndexOf('.') + 1);
    }
}
