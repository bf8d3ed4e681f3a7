/*
 * Button handler for the go-to-settings dialog; its positive button opens this app's system
 * settings page.
 */
package syvivel.labs.crave.gif;

import com.afollestad.materialdialogs.MaterialDialog;

final class OpenSettingsDialogCallback extends MaterialDialog.ButtonCallback {
    @Override
    public void onPositive(MaterialDialog dialog) {
        IntentLauncher.openAppSettings();
    }
}
