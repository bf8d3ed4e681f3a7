/*
 * Forwards an ImageSearchPresenter download result to its view: a finished file's local path goes
 * to showMessage and a failed url to showError, and nothing happens while the view is null.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.gif.FileDownloader;

class ImageSearchListener implements FileDownloader.DownloadListener {
    final ImageSearchPresenter presenter;

    ImageSearchListener(ImageSearchPresenter abstractPresenter) {
        presenter = abstractPresenter;
    }

    @Override
    public void onDownloaded(String localUrl) {
        if (presenter.listener != null) {
            presenter.listener.showMessage(localUrl);
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        if (presenter.listener != null) {
            presenter.listener.showError(url);
        }
    }
}
