/*
 * Presenter that sends the server-configuration request through BasePresenter.sendRequest. It
 * hands the reply to a ConfigurationCallback built with this loader, and keeps the ErrorView in
 * the package-visible model field.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.requests.CraveServerConfigurationRequest;
import syvivel.labs.crave.view.ErrorView;

public class ConfigurationLoader extends BasePresenter {

    ErrorView model;
    public ConfigurationLoader(ErrorView view) {
        model = view;
    }

    public void loadConfiguration() {
        sendRequest(CraveServerConfigurationRequest.create(), new ConfigurationCallback(this));
    }
}
