/*
 * Sleeps on its own thread for attempts milliseconds, reading the old count then incrementing it:
 * attempts 3 sleeps 3 ms and leaves 4.
 */
package galsavio.mobile_location_tracker_pro;

class ProgressDelayRunnable implements Runnable {
	final DirectionsTask task;

	ProgressDelayRunnable(DirectionsTask task) {
		this.task = task;
	}

	public void run() {
		try {
			Thread.sleep(this.task.activity.attempts++);
		} catch (Exception e) {
		}
	}
}
