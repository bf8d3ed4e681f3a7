/*
 * Builds a request for the config endpoint with no parameters. The public constructor and create
 * produce the same request, since create only forwards to the constructor.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class CraveServerConfigurationRequest extends RequestBuilder {
    public CraveServerConfigurationRequest(){
        super(1, "https://backend.example///config");
    }

    public static CraveServerConfigurationRequest create() {
        return new CraveServerConfigurationRequest();
    }

    @Override
    public String getTag(){
        return "CraveServerConfigurationRequest";
    }
}
