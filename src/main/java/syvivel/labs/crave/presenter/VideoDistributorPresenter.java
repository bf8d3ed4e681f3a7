/*
 * Distributor presenter for videos. It turns chosen social accounts into per-account trimmer
 * settings and builds a warning dialog when the title is too long for some platforms. Creating it
 * clears any saved trimming status from the app preferences.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.videotrimmer.TrimmerConfig;
import syvivel.labs.crave.view.ContentView;

public class VideoDistributorPresenter extends DistributorPresenter {

    public VideoDistributorPresenter(Context context, ContentView view) {
        super(context, view, "video");
        // Runs on every construction, so trimming status saved by an earlier presenter does not
        // carry over.
        clearSavedTrimmings();
    }

    /**
     * One TrimmerConfig per account, in the same order; an empty list gives an empty result.
     */
    public List<TrimmerConfig> toTrimmerItems(List<SocialAccount> accounts) {
        List<TrimmerConfig> items = new ArrayList<>();
        int length = accounts.size();
        for(int i = 0; i < length; i++) {
            SocialAccount account = accounts.get(i);
            items.add(new TrimmerConfig(account));
        }
        return items;
    }

    /**
     * Returns null when no limit is exceeded, so callers must check before showing. Title limits
     * are YouTube over 70, Facebook over 90 and Twitter over 116 characters, and refreshing
     * accounts are ignored. A 100-character title with YouTube and Facebook accounts flags both.
     */
    public MaterialDialog.Builder buildCharLimitDialog(Context context, String title, String description, List<SocialAccount> accounts) {
        MaterialDialog.Builder builder = null;
        int titleLength = title.length();
        description.length();
        String dialogTitle = context.getResources().getString(R.string.video_distributor_char_limit_title);
        String dialogMessage = context.getResources().getString(R.string.video_distributor_char_limit_message);

        StringBuilder message = new StringBuilder();
        message.append(dialogMessage);
        message.append(" ");


        int fbIndex = 0;
        int ytSize = 0;
        int twIndex = 0;
        int ytIndex = 0;

        // Each platform flag goes from 0 to 1 at most once, so several accounts on one platform
        // name it only once in the message.
        for(int i = 0; i < accounts.size(); i++) {
            SocialAccount account = accounts.get(i);
            if(!account.isRefreshing()) {
                if (account.getPlatform().equals("youtube") && ytIndex == 0) {
                    if(titleLength > 70){
                        ytIndex = 1;
                        ytSize++;
                    }
                } else if (account.getPlatform().equals("facebook") && fbIndex == 0) {
                    if(titleLength > 90){
                        fbIndex = 1;
                        ytSize++;
                    }
                } else if (account.getPlatform().equals("twitter") && twIndex == 0) {
                    if(titleLength > 116) {
                        twIndex = 1;
                        ytSize++;
                    }
                }
            }
        }

        if(ytIndex != 0) {
            message.append(" ");
            message.append(context.getString(R.string.video_distributor_char_limit_youtube));
        }

        // Separators depend on which other platforms are flagged. All three give "<youtube>,
        // <facebook> & <twitter>", and YouTube with Facebook gives "<youtube> & <facebook>".
        if(fbIndex != 0) {
            if(ytIndex != 0 && twIndex != 0) {
                message.append(", ");
            } else if(ytIndex != 0) {
                message.append(" & ");
            } else {
                message.append(" ");
            }
            message.append(context.getString(R.string.video_distributor_char_limit_facebook));
        }

        if(twIndex != 0) {
            if(ytIndex != 0 && fbIndex != 0) {
                message.append(" & ");
            } else if(ytIndex != 0 || fbIndex != 0) {
                // Twitter with exactly one of the other two is joined by " , ".
                message.append(" , ");
            } else {
                message.append(" ");
            }
            message.append(context.getString(R.string.video_distributor_char_limit_twitter));
        }


        message.append(" ");
        message.append(context.getString(R.string.video_distributor_char_limit_message_closure));

        // The message is always built, but a dialog is created only when at least one platform was
        // flagged.
        if(twIndex != 0 || fbIndex != 0 || ytIndex != 0) {
            builder = new MaterialDialog.Builder(context).title(dialogTitle)
                    .content(message.toString()).positiveText(R.string.error_continue).negativeText(R.string.cancel_button)
                    .positiveColor(context.getResources().getColor(R.color.feed_pager_tab_background));

        }
        return builder;
    }

    private void clearSavedTrimmings() {
        SharedPreferences prefs = CraveApplication.getPreferences();
        if (prefs.contains("saved_trimming_status")) {
            // commit() writes synchronously, so the removal is persisted before the constructor
            // returns.
            prefs.edit().remove("saved_trimming_status").commit();
        }
    }

}
