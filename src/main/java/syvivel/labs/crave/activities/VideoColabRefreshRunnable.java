/*
 * Finishes segment loading on the UI thread. The layout listener is added before
 * notifyDataSetChanged, so it is registered before the relayout that the data change requests.
 * Reordering is then reported as finished.
 */
package syvivel.labs.crave.activities;

class VideoColabRefreshRunnable implements Runnable {
    final VideoColabSegmentsRunnable task;

    VideoColabRefreshRunnable(VideoColabSegmentsRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.recyclerView.addOnLayoutChangeListener(new VideoColabLayoutListener(task.activity));
        task.activity.adapter.notifyDataSetChanged();
        task.activity.onReorderFinished();
    }
}
