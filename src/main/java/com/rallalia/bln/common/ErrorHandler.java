/*
 * Turns an IM response code into one localized toast. A switch picks the string resource for the
 * six known codes, and anything else gets the unknown-error text. The code itself is always
 * appended, so unmapped values stay visible.
 */
package com.rallalia.bln.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.rallalia.bln.R;

/**
 * Shows the toast for a failed IM call's response code.
 */
public class ErrorHandler {

    public static void handleError(Context ctx, int responseCode, boolean showInCenter) {
        int textId;
        switch (responseCode) {
            case 871300:
                textId = R.string.im_error_not_logged_in;
                break;
            case 871104:
                textId = R.string.im_error_server;
                break;
            case 803008:
                textId = R.string.im_error_blacklisted;
                break;
            case 801003:
                textId = R.string.im_error_user_not_exist;
                break;
            case 801004:
                textId = R.string.im_error_password;
                break;
            case 898001:
                textId = R.string.im_error_user_exist;
                break;
            default:
                textId = R.string.im_error_unknown;
                break;
        }
        // Example: 801004 shows the im_error_password text followed by " (801004)".
        Toast toast = Toast.makeText(ctx, ctx.getString(textId) + " (" + responseCode + ")", Toast.LENGTH_SHORT);
        if (showInCenter) {
            // Centered with no offset; otherwise the platform's default toast position is kept.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
