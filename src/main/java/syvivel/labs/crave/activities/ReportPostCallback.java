/*
 * Handles the reply to a post report. A success without an error flag shows the
 * report_post_success toast, and a network error goes to the owner's onReportFailed.
 */
package syvivel.labs.crave.activities;

import android.widget.Toast;

import com.khittv.khittv.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class ReportPostCallback implements ResponseListener {
    final CraveActivity owner;

    ReportPostCallback(CraveActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception error) {
        owner.onReportFailed();
    }

    @Override
    public void onSuccess(JSONObject result) {
        // A reply that reports an error shows nothing and does not call onReportFailed.
        if (!new ApiResponse(result).hasError()) {
            Toast.makeText(owner, R.string.report_post_success, Toast.LENGTH_SHORT).show();
        }
    }
}
