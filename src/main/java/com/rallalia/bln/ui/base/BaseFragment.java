/*
 * Fragment base that injects views and events through xUtils exactly once, whichever way the view
 * is created.
 */
package com.rallalia.bln.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Injects the xUtils layout, views and events of a tab fragment.
 */
public class BaseFragment extends Fragment {
    /**
     * Set when this class inflates the view; it stays false when a subclass overrides onCreateView
     * without calling super.
     */
    private boolean injected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injected = true;
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In that case the view came from the subclass, so it is injected here; with the flag set,
        // a second injection is avoided.
        if (!injected) {
            x.view().inject(this, getView());
        }
    }
}
