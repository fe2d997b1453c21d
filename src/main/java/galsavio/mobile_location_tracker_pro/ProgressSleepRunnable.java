/*
 * Raises the activity's loadCount by one and sleeps its own thread for the value the count had
 * before, in milliseconds.
 */
package galsavio.mobile_location_tracker_pro;

class ProgressSleepRunnable implements Runnable {
    final PlaceDetailsTask task;
    ProgressSleepRunnable(PlaceDetailsTask task){
        this.task = task;
    }
    @Override
    public void run() {
        try {

            // For example, a count of 0 becomes 1 and the sleep lasts 0 ms.
            Thread.sleep(task.activity.loadCount++);

        } catch (Exception e) {

        }
    }
}
