package syvivel.labs.crave.presenter;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {

    final ImagePresenter presenter;

    ImageLoadCallback(ImagePresenter imagePresenter) {
        presenter = imagePresenter;
    }

    @Override
    public void a() {
        presenter.notifyError();
    }

    @Override
    public void b() {
        presenter.notifySuccess();
    }
}
