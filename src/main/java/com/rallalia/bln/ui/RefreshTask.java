package com.rallalia.bln.ui;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, String>{

		final ShoppingcartFragment fragment;
		
		RefreshTask(final ShoppingcartFragment fragment) {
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

			fragment.fetchCartFromServer();

			fragment.listView.onRefreshComplete();
		}
	}
