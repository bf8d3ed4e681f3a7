/*
 * Keeps per-account trim ranges and shares a trimmed video. Ranges are saved to preferences as
 * Gson JSON and loaded, then removed, when a presenter is built. shareVideos starts
 * DistributorVideoService with a JSON list of ranges for accounts not marked refreshing, plus a
 * separate crave range. It then walks the refreshing non-crave accounts one share dialog at a
 * time, with currentIndex shared with ShareDialogCallback2.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.khittv.khittv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.services.DistributorVideoService;
import syvivel.labs.crave.videotrimmer.TrimmerContainerView;
import syvivel.labs.crave.view.RefreshView;

public class TrimSharePresenter extends BasePresenter {

    /**
     * Keyed by account id; each value is a two-element array of start and end seconds.
     */
    private HashMap<String, Double[]> trimmings;
    RefreshView listener;

    public TrimSharePresenter(RefreshView listener) {
        this.listener = listener;
        // Saved ranges are consumed on load, so they persist beyond this presenter only if
        // saveTrimmings runs again.
        trimmings = loadTrimmings();
        if (trimmings == null) {
            trimmings = new HashMap<>();
        }
    }

    public void setTrimming(String account, double from, double to) {
        if (trimmings != null) {
            Double[] timing = new Double[]{from, to};
            trimmings.put(account, timing);
        }
    }

    public Double[] getTrimming(String account) {
        if(trimmings != null && trimmings.containsKey(account)) {
            return trimmings.get(account);
        }

        return null;
    }

    private HashMap<String, Double[]> loadTrimmings() {
        HashMap<String, Double[]> timings = null;

        if (CraveApplication.getPreferences().contains("saved_trimming_status")) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String savedTrimmings = CraveApplication.getPreferences().getString("saved_trimming_status", "");
            // The preference is removed even when its stored string is empty.
            CraveApplication.getPreferences().edit().remove("saved_trimming_status").commit();

            if (!TextUtils.isEmpty(savedTrimmings)) {
                timings = (HashMap<String, Double[]>) gson.fromJson(savedTrimmings, new TrimmingStatusTypeToken(this).getType());
            }
        }

        return timings;
    }

    public void saveTrimmings() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String savedTrimmings = gson.toJson(trimmings);


        if (!TextUtils.isEmpty(savedTrimmings)) {
            CraveApplication.getPreferences().edit().putString("saved_trimming_status", savedTrimmings).commit();
        }
    }

    /**
     * Returns true as soon as a trimmer whose account has no stored range sits on a video longer
     * than its configured start. Example: duration 30, start 0 and no entry for the account
     * returns true.
     */
    public boolean isTrimPending(List<TrimmerContainerView> videoTrimmer, double videoDuration) {
        if (videoTrimmer == null || trimmings == null) {
            return false;
        }

        for (TrimmerContainerView trimmer : videoTrimmer) {
            if (trimmings.containsKey(trimmer.getConfiguration().getEntity().getAccountId())) {
                continue;
            }

            if (videoDuration > trimmer.getConfiguration().getStart()) {
                return true;
            }
        }

        return false;
    }

    public void shareVideos(Context context, String shareVideoPath, List<TrimmerContainerView> videoTrimmerContainers, String instagramDescription,
                            String fbDescription, String gPlusDescription, boolean fbPhotoEnable, boolean instagramPhotoEnabled) {
        JSONArray json = new JSONArray();
        double craveFrom = -1.0, craveTo = -1.0;

        for (TrimmerContainerView container : videoTrimmerContainers) {
            double from = container.getTrimmerView().getFrom();
            double to = container.getTrimmerView().getTo();
            SocialAccount account = container.getConfiguration().getEntity();

            // The crave account's range is passed separately as craveFrom and craveTo. With
            // several crave containers the last one wins, and -1 remains when there is none.
            if (account.getPlatform().equals("crave")) {
                craveTo = to;
                craveFrom = from;
                continue;
            }

            try {
                // Only accounts not refreshing go to the service; refreshing ones are shared by
                // hand through the dialogs below.
                if (!account.isRefreshing()) {
                    JSONObject item = new JSONObject();
                    item.put("account_id", account.getAccountId());
                    item.put("member_id", account.getMemberId());
                    item.put("from_sec", from);
                    item.put("to_sec", to);
                    json.put(item);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onRefreshEnd();
                }
            }
        }

        Intent serviceIntent = DistributorVideoService.buildIntent(CraveApplication.getAppContext(),
                                                                   new File(shareVideoPath), instagramDescription, fbDescription, gPlusDescription,
                                                                   fbPhotoEnable, instagramPhotoEnabled, json.toString(), craveFrom, craveTo);

        // Without an intent nothing is started and no dialogs are shown.
        if (serviceIntent != null) {
            CraveApplication.getAppContext().startService(serviceIntent);
        } else {
            listener.onRefreshEnd();
            return;
        }

        List<SocialAccount> cancelledAccounts = new ArrayList<SocialAccount>();
        List<PlatformAccount> allAccounts = new ArrayList<PlatformAccount>();

        for (TrimmerContainerView container : videoTrimmerContainers) {
            SocialAccount btnStatus = container.getConfiguration().getEntity();

            // Every container's account is added; showShareDialog uses only the list's size to
            // choose the dialog text.
            cancelledAccounts.add(btnStatus);

            if (btnStatus.isRefreshing() && !btnStatus.getPlatform().equals("crave")) {
                allAccounts.add((PlatformAccount) btnStatus);
            }
        }

        if (allAccounts.isEmpty()) {
            listener.showRestoreComplete();
        } else {
            // Dialogs start from the current value of currentIndex, which ShareDialogCallback2
            // advances.
            showShareDialog(context, new File(shareVideoPath), videoTrimmerContainers, cancelledAccounts, allAccounts);
        }
    }

    /**
     * Position in the list of accounts still to be shared by hand; read and advanced by
     * ShareDialogCallback2.
     */
    int currentIndex;

    /**
     * Example: 3725 gives hour 1, minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5, so the result
     * is "01:02:05". Each part is padded to at least two digits, so 100 or more hours keep all
     * their digits.
     */
    public String formatTime(int seconds) {
        String hourString = Integer.toString(seconds / 3600);
        String minuteString = Integer.toString((seconds / 60) - (Integer.valueOf(hourString) * 60));
        String secondString = Integer.toString(seconds - ((seconds / 60) * 60));

        if (minuteString.length() < 2) {
            minuteString = "0" + minuteString;
        }

        if (secondString.length() < 2) {
            secondString = "0" + secondString;
        }

        if (hourString.length() < 2) {
            hourString = "0" + hourString;
        }

        return hourString + ":" + minuteString + ":" + secondString;
    }

    final void showShareDialog(final Context context, final File file, final List<TrimmerContainerView> videoTrimmerContainerList,
                               final List<SocialAccount> allItems, final List<PlatformAccount> appItems) {

        // Past the end of the list, completion is reported instead of a dialog.
        if (currentIndex >= appItems.size()) {
            listener.showRestoreComplete();
            return;
        }

        PlatformAccount target = appItems.get(currentIndex);

        Resources resources = context.getResources();

        String dialogText;
        String title;

        // A non-empty allItems selects the general text; an empty one selects the Instagram-only
        // text.
        if (allItems.size() > 0) {
            title = context.getResources().getString(R.string.distributor_sharing_popup_title);
            dialogText = context.getResources().getString(R.string.distributor_sharing_video_popup_message);
        } else {
            title = context.getResources().getString(R.string.distributor_sharing_popup_title_only_instagram);
            dialogText = context.getResources().getString(R.string.distributor_sharing_video_popup_message_only_instagram);
        }

        String positiveText = resources.getString(R.string.distributor_sharing_popup_open) + " " + target.getDisplayName();
        String negativeText = resources.getString(R.string.distributor_sharing_popup_skip) + " " + target.getDisplayName();
        int positiveColor = context.getResources().getColor(R.color.feed_pager_tab_background);

        new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .title(title)
                .content(dialogText)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .positiveColor(positiveColor)
                .callback(new ShareDialogCallback2(this, videoTrimmerContainerList, target, file, context, appItems, allItems))
                .show();

    }
}
