/*
 * Downloads a directions response off the UI thread and hands it to RouteDrawTask, while a
 * cancelable progress dialog shows on the owning FindDistance activity.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

class DirectionsTask extends AsyncTask {
	final FindDistance activity;

	DirectionsTask(FindDistance activity) {
		super();
		this.activity = activity;
	}

	protected String fetchDirections(String... urls) {
		String str = "";
		try {
			str = this.activity.fetchUrlContent(urls[0]);
		} catch (Exception e) {
			Log.d("Background Task", e.toString());
		}
		// A failed fetch yields an empty string, which still goes on to RouteDrawTask.
		return str;
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		if (this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
			// attempts, which ProgressDelayRunnable increments, is reset only when the dialog was
			// still open.
			this.activity.attempts = 0;
		}
		RouteDrawTask routeDrawTask = new RouteDrawTask(this.activity);
		routeDrawTask.execute(new String[] { result });
	}

	/**
	 * The cast works because callers pass a String[] as the whole argument array; only its first
	 * URL is fetched.
	 */
	protected Object doInBackground(Object[] params) {
		return fetchDirections((String[]) params);
	}

	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.progressDialog = ProgressDialog.show(this.activity,
				null, "Loading...Please wait...", true);
		this.activity.progressDialog.setCancelable(true);
		Thread delayThread = new Thread(new ProgressDelayRunnable(this));
		delayThread.start();
	}
}
