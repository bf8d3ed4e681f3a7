/*
 * Builds the logout request, sending the device id with the post flag set.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class LogoutRequest extends RequestBuilder {

    private LogoutRequest(String deviceId) {
        super(2, "https://api.backend.example///logout");
        setPost(true);
        addFormField("device_id", deviceId);
    }

    /**
     * deviceId is not checked, so a null id reaches addFormField.
     */
    public static LogoutRequest create(String deviceId) {
        return new LogoutRequest(deviceId);
    }

    @Override
    public String getTag() {
        return "LogoutRequest";
    }
}
