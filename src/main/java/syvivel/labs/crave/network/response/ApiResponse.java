/*
 * Base for every response type here: it unwraps the server's JSON envelope of status, message and
 * response, and records either the inner response object or an ApiError. Subclasses check
 * hasError() before reading fields of their own.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONObject;

public class ApiResponse {

    protected ApiError error;

    public ApiError getError() {
        return error;
    }

    // holds the "next" value of the response, if present
    private String message;
    private JSONObject response;

    public ApiResponse(JSONObject data) {
        try {
            int status = data.getInt("status");
            String message = data.getString("message");
            // Success needs both status 200 and the exact message "OK". For example, status 200
            // with message "Created" becomes an ApiError carrying 200 and "Created".
            if (status == 200 && "OK".equals(message)) {
                JSONObject jsonResponse = data.getJSONObject("response");
                if (jsonResponse.has("next")) {
                    setMessage(jsonResponse.getString("next"));
                }
                setResponse(jsonResponse);
            } else {
                error = new ApiError(status, message);
            }
        } catch (Exception ex) {
            Log.e("ApiResponse", "error:", ex);
            int code = 1004;
            String message = ex.getMessage();
            error = new ApiError(code, message);
        }

    }

    public boolean hasError() {
        return error != null;
    }

    public String getMessage() {
        return message;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private void setResponse(JSONObject response) {
        this.response = response;
    }

    public JSONObject getResponse() {
        return response;
    }

    /**
     * An inner, non-static class, so each ApiError belongs to a response instance; this is how
     * subclasses can create one with a plain new ApiError.
     */
    public class ApiError {
        private final String message;
        private final int code;

        public ApiError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
