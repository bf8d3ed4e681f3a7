/*
 * Handles the server's reply to a configuration request for a ConfigurationLoader and reports the
 * outcome through the loader's model, whenever that model is non-null. An error-free reply is
 * stored in shared preferences under "prefs:config", ServerConfiguration is reloaded, and any
 * returned profile is copied onto the current user before completion is shown.
 */
package syvivel.labs.crave.presenter;

import android.content.SharedPreferences;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.network.response.ConfigurationResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class ConfigurationCallback implements ResponseListener {

    final ConfigurationLoader owner;
    ConfigurationCallback(ConfigurationLoader owner) {
        this.owner = owner;
    }
    @Override
    public void onError(Exception e) {
        // A failed request is tolerated when the configuration already loaded has platforms, so
        // the model still sees a completed restore.
        if (ServerConfiguration.getInstance().hasPlatforms()) {
            if (owner.model != null) {
                owner.model.showRestoreComplete();
            }
        }
        else {
            if (owner.model != null) {
                owner.model.showError(new Exception("Configuration no valid."));
            }
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        ConfigurationResponse parsed = new ConfigurationResponse(response);
        if (!parsed.hasError()) {
            SharedPreferences provider = CraveApplication.getPreferences();
            // commit() writes synchronously and returns false on failure, so the reload below only
            // runs after the write succeeds.
            if (!provider.edit().putString("prefs:config", response.toString()).commit()) {
                if (owner.model != null) {
                    owner.model.showError(new Exception("Could not save configuration."));
                }
                return;
            }
            ServerConfiguration.reload();

            // A saved configuration without platforms is reported as invalid, and no profile
            // update happens.
            if (!ServerConfiguration.getInstance().hasPlatforms()) {
                if (owner.model != null) {
                    owner.model.showError(new Exception("Configuration no valid."));
                }
                return;
            }
            if (parsed.getProfile() != null) {
                if (CraveApplication.getCurrentUser() != null) {
                    CraveApplication.getCurrentUser().setProfile(parsed.getProfile());
                    CraveApplication.saveUser(CraveApplication.getCurrentUser());
                }
            }
            if (owner.model != null) {
                owner.model.showRestoreComplete();
            }
        }
        else {
            // Routing through onError means an earlier configuration that has platforms still
            // reports completion.
            onError(new Exception("Configuration response has error."));
        }
    }
}
