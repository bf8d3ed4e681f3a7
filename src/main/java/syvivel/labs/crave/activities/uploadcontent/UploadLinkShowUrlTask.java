/*
 * Runnable that asks the link presenter to upload the stored URL, but only if the link screen
 * still has no linkMedia when it runs.
 */
package syvivel.labs.crave.activities.uploadcontent;

class UploadLinkShowUrlTask implements Runnable {
    final UploadLinkActivity activity;
    final String url;

    UploadLinkShowUrlTask(UploadLinkActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (null == activity.linkMedia)
            activity.linkPresenter.uploadLink(url);
    }
}
