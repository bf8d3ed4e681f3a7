package syvivel.labs.crave.activities;

import com.facebook.g;
import com.facebook.i;
import com.facebook.login.s;
import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Logger2;

class FacebookLoginCallback implements g<s> {
    final LoginActivity activity;

    FacebookLoginCallback(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(
            final s loginResult) {
        this.activity.accessToken = loginResult.a();
        if (this.activity.accessToken != null) {
            this.activity.requestFacebookProfile();
        } else {
            this.activity.showMessage(this.activity.getString(R.string.error_something_went_wrong));
        }
    }

    @Override
    public void a() {
        Logger2.log("Login cancelled");
    }

    @Override
    public void a(
            final i e) {
        Logger2.log(e);
    }
}
