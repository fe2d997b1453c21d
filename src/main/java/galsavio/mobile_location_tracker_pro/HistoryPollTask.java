/*
 * Runs one tracking pass on the service, then queues the service's tracking runnable again on the
 * service's handler, delayed by the display history interval.
 */
package galsavio.mobile_location_tracker_pro;

class HistoryPollTask implements Runnable{
    final HistoryService service;
    HistoryPollTask(HistoryService service){
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.startTracking();
        } catch (Exception e) {
            // This return does not skip the finally block; the exception is only swallowed.
            return;
        } finally {
            // the next poll is scheduled even when tracking failed
            service.handler.postDelayed(service.trackingThread, DisplayHistory.intervalMillis);
        }

    }
}
