/*
 * Keeps one process-wide stack of live activities so any code can reach the newest screen or close
 * screens in bulk. Callers push with addActivity, drop an entry with removeActivity or
 * finishActivity, and move one to the top with setCurrent. The three current-activity getters all
 * return the last element, or null when the stack is empty.
 */
package com.rallalia.bln;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The live activities, most recently created on top.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<Activity>();

    /**
     * Creates the single instance on first use. Synchronized so that two first calls at the same
     * time still create only one instance.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public Activity getTopActivity() {
        return currentActivity();
    }

    public Activity getCurrent() {
        return currentActivity();
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishAllExcept(Activity keep) {
        // Iterates over a copy because finishActivity removes entries during the loop, which would
        // make the Stack's own fail-fast iterator throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            // Compares by identity. Passing null matches no entry, so every activity is finished.
            if (activity != keep) {
                finishActivity(activity);
            }
        }
    }

    public void setCurrent(Activity activity) {
        // Only an activity already on the stack is moved to the top. An activity that is not on it
        // is not added.
        if (activity != null && activities.remove(activity)) {
            activities.add(activity);
        }
    }
}
