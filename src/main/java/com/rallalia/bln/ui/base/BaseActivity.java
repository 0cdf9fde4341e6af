/*
 * Base of the app's activities: onCreate injects the xUtils views and then registers the activity
 * with the shared ActivityStack, and onDestroy unregisters it.
 */
package com.rallalia.bln.ui.base;

import android.app.Activity;
import android.os.Bundle;

import org.xutils.x;

import com.rallalia.bln.ActivityStack;

/**
 * Injects the xUtils layout, views and events, and keeps the activity on the ActivityStack.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the stack drops the activity before the platform
        // tears it down.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
