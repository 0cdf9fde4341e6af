/*
 * Pull-to-refresh for the cart: waits two seconds off the UI thread, then reloads the cart and
 * ends the refresh animation.
 */
package com.rallalia.bln.ui;

import android.os.AsyncTask;

class CartRefreshTask extends AsyncTask<Void, Void, String>{

		final ShoppingcartFragment fragment;
		
		CartRefreshTask(final ShoppingcartFragment fragment) {
			super();
			this.fragment = fragment;
		}
		
		@Override
		protected String doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {

			// Both calls run on the UI thread after the wait; an interrupted sleep only shortens
			// the wait.
			fragment.fetchCartFromServer();

			fragment.listView.onRefreshComplete();
		}
	}
