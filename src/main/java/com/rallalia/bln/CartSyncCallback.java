/*
 * Syncs the local cart from the server. On an "OK" reply it drops the ShoppingCart table if it
 * exists, then saves the list parsed from the reply's "shopCarList". Any other status leaves the
 * local cart untouched.
 */
package com.rallalia.bln;

import android.util.Log;

import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.DatabaseHolder;
import com.rallalia.bln.common.ResultListener;

/**
 * The server's cart replaces the local one.
 */
class CartSyncCallback implements ResultListener {
    final AppContext app;

    CartSyncCallback(AppContext app) {
        this.app = app;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        try {
            if (response.getString("status").equals("OK")) {
                // The drop runs before the save, so rows from the earlier cart are gone before the
                // server's list is written.
                if (DatabaseHolder.database.getTable(ShoppingCart.class).tableIsExist()) {
                    DatabaseHolder.database.dropTable(ShoppingCart.class);
                }
                DatabaseHolder.database.save(ShoppingCart.shoppingCartParse(response.getObject("shopCarList").getList()));
            }
        } catch (Exception e) {
            // Every exception here, including a failed parse, drop or save, is only logged. The
            // caller never sees it.
            Log.e("CartSyncCallback", "cart sync", e);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.e("CartSyncCallback", "cart sync", throwable);
    }
}
