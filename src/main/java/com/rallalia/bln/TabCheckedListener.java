/*
 * Maps the checked bottom button to a tab host page: home 0, search 1, shopping cart 2, my 3. Any
 * other id, including -1 when the group is cleared, leaves the current tab.
 */
package com.rallalia.bln;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    TabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tab_rb_home) {
            activity.tabHost.setCurrentTab(0);
        } else if (checkedId == R.id.tab_rb_search) {
            activity.tabHost.setCurrentTab(1);
        } else if (checkedId == R.id.tab_rb_shoppingcart) {
            activity.tabHost.setCurrentTab(2);
        } else if (checkedId == R.id.tab_rb_my) {
            activity.tabHost.setCurrentTab(3);
        }
    }
}
