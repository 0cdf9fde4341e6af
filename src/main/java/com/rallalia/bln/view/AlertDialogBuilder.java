/*
 * Passes its context straight to AlertDialog.Builder and adds no behaviour of its own.
 */
package com.rallalia.bln.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's confirm dialogs.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
