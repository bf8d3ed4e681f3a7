/*
 * Builds MaterialDialog dialogs that share one light theme and one button color, and shows them
 * for plain messages and for the block and unblock flows. Each show method starts from
 * createDialogBuilder, sets the title, content and buttons, attaches the caller's ButtonCallback
 * or a fixed one for the result dialogs, and shows the dialog at once. Most of them return without
 * showing anything when the context is null.
 */
package syvivel.labs.crave.gif;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.khittv.khittv.R;

public class DialogUtils {
    /**
     * Returns an unshown builder so callers can add more settings before calling show; the
     * positive, negative and neutral buttons all get the same color resource.
     */
    public static MaterialDialog.Builder createDialogBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .positiveColor(ContextCompat.getColor(context, R.color.feed_pager_tab_background))
                .negativeColor(ContextCompat.getColor(context, R.color.feed_pager_tab_background))
                .neutralColor(ContextCompat.getColor(context, R.color.feed_pager_tab_background))
                .theme(Theme.LIGHT);
    }

    /**
     * Resolves the three string resource ids through the context; cancelable(false) keeps back
     * presses and outside taps from dismissing the dialog, so it closes only through its button.
     */
    public static void showDialog(Context context, int titleId, int contentId, int btFirstId, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).title(context.getResources().getString(titleId))
                    .content(context.getResources().getString(contentId)).positiveText(context.getResources().getString(btFirstId))
                    .callback(callback).cancelable(false).show();
        }
    }

    public static void showDialog(Context context, String title, String content, String btFirst, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).title(title).content(content).positiveText(btFirst)
                    .callback(callback).cancelable(false).show();
        }
    }

    /**
     * There is no content line here: the second string becomes the positive button's label.
     */
    public static void showDialog(Context context, String title, String content, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).title(title).positiveText(content)
                    .callback(callback).cancelable(false).show();
        }
    }

    /**
     * btFirst is the positive choice and btSecond the negative one, and both are reported through
     * the same callback.
     */
    public static void showDialog(Context context, String title, String content, String btFirst, String btSecond, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).title(title).content(content).positiveText(btFirst).negativeText(btSecond)
                    .callback(callback).cancelable(false).show();
        }
    }

    /**
     * Block is the positive button, cancel is neutral and confirm-and-delete is negative, so the
     * callback must tell them apart by onPositive, onNeutral and onNegative. Unlike the plain
     * dialogs, this one stays cancelable.
     */
    public static void showBlockArtistConfirm(Context context, String username, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).title(R.string.menu_block_title)
                    .positiveText(R.string.menu_block).neutralText(R.string.menu_cancel).negativeText(R.string.confirm_and_delete)
                    .callback(callback).content(context.getString(R.string.menu_block_message_artist).replace("%s", username))
                    .show();
        }
    }

    public static void showBlockConfirm(Context context, String username, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).title(R.string.menu_block_title)
                    .positiveText(R.string.menu_confirm).negativeText(R.string.menu_cancel)
                    .callback(callback).content(context.getString(R.string.menu_block_message).replace("%s", username))
                    .show();
        }
    }

    /**
     * String.replace swaps every literal %s in the message for the username, so a message without
     * %s shows no name, and a null username throws NullPointerException.
     */
    public static void showUnblockConfirm(Context context, String username, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).content(context.getString(R.string.unblock_message).replace("%s", username))
                    .positiveText(R.string.menu_yes).negativeText(R.string.menu_no)
                    .callback(callback)
                    .show();
        }
    }

    public static void showBlockResult(Context context, String username, boolean block_and_delete_now) {
        if (context != null) {
            MaterialDialog.Builder dialog = createDialogBuilder(context);

            // block_and_delete_now picks the message: true gives the block-and-delete success
            // text, false the plain block success text.
            dialog.content(context.getString(block_and_delete_now ? R.string.block_and_delete_message_success : R.string.block_message_success).replace("%s", username));
            dialog.title(R.string.block_title_success);
            dialog.positiveText(R.string.menu_ok);
            dialog.callback(new BlockSuccessDialogCallback());

            dialog.show();
        }
    }

    public static void showUnblockResult(Context context, String username) {
        MaterialDialog.Builder dialog = createDialogBuilder(context);

        dialog.content(context.getString(R.string.unblock_success_message).replace("%s", username));
        dialog.title(R.string.unblock_success_title);
        dialog.positiveText(R.string.menu_ok);
        dialog.callback(new UnblockSuccessDialogCallback());

        dialog.show();

    }
}
