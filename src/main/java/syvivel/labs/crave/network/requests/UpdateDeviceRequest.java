/*
 * Builds a request to the notify/update_device endpoint that registers a device id and token. The
 * type is fixed to android, and the caller's locale is also sent.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class UpdateDeviceRequest extends RequestBuilder {

    private UpdateDeviceRequest(String deviceId, String deviceToken, String locale) {
        super(2, "https://backend.example///notify/update_device");
        addFormField("device_id", deviceId);
        addFormField("device_token", deviceToken);
        addFormField("type", "android");
        addFormField("locale", locale);
    }

    public static UpdateDeviceRequest create(String deviceId, String deviceToken, String locale) {
        // Only deviceId and deviceToken are null-checked; a null locale is still passed on to
        // addFormField.
        return (deviceId != null && deviceToken != null) ? new UpdateDeviceRequest(deviceId, deviceToken, locale) : null;
    }

    @Override
    public String getTag(){
        return "UpdateDeviceRequest";
    }
}
