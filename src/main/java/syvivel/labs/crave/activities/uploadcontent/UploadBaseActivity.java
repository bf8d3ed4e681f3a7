/*
 * Base activity for the upload screens. It extends CraveActivity, applies the status bar colour
 * after the base onCreate runs, and reports "UploadActivity" as its tag name.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.os.Bundle;

import syvivel.labs.crave.activities.CraveActivity;

public class UploadBaseActivity extends CraveActivity {

    /**
     * onPostCreate and onDestroy only defer to the superclass.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarColor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTagName() {
        return "UploadActivity";
    }
}
