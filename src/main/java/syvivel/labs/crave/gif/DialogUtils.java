package syvivel.labs.crave.gif;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.khittv.khittv.R;

public class DialogUtils {
    public static MaterialDialog.Builder createDialogBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .d(ContextCompat.getColor(context, R.color.feed_pager_tab_background))
                .f(ContextCompat.getColor(context, R.color.feed_pager_tab_background))
                .h(ContextCompat.getColor(context, R.color.feed_pager_tab_background))
                .a(Theme.LIGHT);
    }

    public static void showDialog(Context context, int titleId, int contentId, int btFirstId, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).a(context.getResources().getString(titleId))
                    .b(context.getResources().getString(contentId)).c(context.getResources().getString(btFirstId))
                    .a(callback).a(false).c();
        }
    }

    public static void showDialog(Context context, String title, String content, String btFirst, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).a(title).b(content).c(btFirst)
                    .a(callback).a(false).c();
        }
    }

    public static void showDialog(Context context, String title, String content, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).a(title).c(content)
                    .a(callback).a(false).c();
        }
    }

    public static void showDialog(Context context, String title, String content, String btFirst, String btSecond, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).a(title).b(content).c(btFirst).e(btSecond)
                    .a(callback).a(false).c();
        }
    }

    public static void showBlockArtistConfirm(Context context, String username, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).a(R.string.menu_block_title)
                    .c(R.string.menu_block).e(R.string.menu_cancel).g(R.string.confirm_and_delete)
                    .a(callback).b(context.getString(R.string.menu_block_message_artist).replace("%s", username))
                    .c();
        }
    }

    public static void showBlockConfirm(Context context, String username, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).a(R.string.menu_block_title)
                    .c(R.string.menu_confirm).g(R.string.menu_cancel)
                    .a(callback).b(context.getString(R.string.menu_block_message).replace("%s", username))
                    .c();
        }
    }

    public static void showUnblockConfirm(Context context, String username, MaterialDialog.ButtonCallback callback) {
        if (context != null) {
            createDialogBuilder(context).b(context.getString(R.string.unblock_message).replace("%s", username))
                    .c(R.string.menu_yes).g(R.string.menu_no)
                    .a(callback)
                    .c();
        }
    }

    public static void showBlockResult(Context context, String username, boolean block_and_delete_now) {
        if (context != null) {
            MaterialDialog.Builder dialog = createDialogBuilder(context);

            dialog.b(context.getString(block_and_delete_now ? R.string.block_and_delete_message_success : R.string.block_message_success).replace("%s", username));
            dialog.a(R.string.block_title_success);
            dialog.c(R.string.menu_ok);
            dialog.a(new BlockSuccessDialogCallback());

            dialog.c();
        }
    }

    public static void showUnblockResult(Context context, String username) {
        MaterialDialog.Builder dialog = createDialogBuilder(context);

        dialog.b(context.getString(R.string.unblock_success_message).replace("%s", username));
        dialog.a(R.string.unblock_success_title);
        dialog.c(R.string.menu_ok);
        dialog.a(new UnblockSuccessDialogCallback());

        dialog.c();
    }
}
