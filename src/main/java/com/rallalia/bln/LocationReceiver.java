/*
 * Passes each location fix from the Baidu location listener to app.setLocation. A null fix is
 * dropped, so the previously stored location stays.
 */
package com.rallalia.bln;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
    final AppContext app;

    LocationReceiver(AppContext app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            app.setLocation(location);
        }
    }
}
