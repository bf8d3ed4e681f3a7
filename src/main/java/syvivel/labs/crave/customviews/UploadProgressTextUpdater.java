/*
 * Delayed task that writes an upload percentage into the container's progress text, and does
 * nothing if that view is null.
 */
package syvivel.labs.crave.customviews;

class UploadProgressTextUpdater implements Runnable {

    final UploadProgressHandler parent;
    final int count;

    UploadProgressTextUpdater(UploadProgressHandler aUploadProgressHandler, int aCount) {
        this.parent = aUploadProgressHandler;
        this.count = aCount;
    }

    @Override
    public void run() {
        if (parent.container.progressText != null) {
            // Values of 100 or more display as 99%, so 100 shows "99%" while 42 shows "42%".
            if (count < 100) {
                parent.container.progressText.setText(String.valueOf(count) + "%");
            } else {
                parent.container.progressText.setText("99%");
            }
        }
    }
}
