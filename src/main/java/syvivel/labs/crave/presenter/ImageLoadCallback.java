/*
 * Relays Picasso's image-load outcome to ImagePresenter, calling notifySuccess when the image
 * loads and notifyError when it fails.
 */
package syvivel.labs.crave.presenter;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {

    final ImagePresenter presenter;

    ImageLoadCallback(ImagePresenter imagePresenter) {
        presenter = imagePresenter;
    }

    @Override
    public void onError() {
        presenter.notifyError();
    }

    @Override
    public void onSuccess() {
        presenter.notifySuccess();

    }
}
