/*
 * Handles the buttons of the per-account share dialog that TrimSharePresenter.showShareDialog
 * opens. Both buttons advance the owner's shared currentIndex through appItems and reopen the
 * dialog for the next account, or report completion once the list is used up. Confirming also
 * finds the trimmer for the target account, trims the video if a range is found, and shares the
 * result.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.gif.ShareHelper;
import syvivel.labs.crave.gif.VideoUtils;
import syvivel.labs.crave.videotrimmer.TrimmerContainerView;

class ShareDialogCallback2 extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onPositive(dialog);

        // Advanced before sharing, so the reopened dialog targets the next account.
        owner.currentIndex++;

        double trimFrom = -1, trimTo = -1;
        // Looks up the trim range chosen for the account being shared
        Iterator iterator = videos.iterator();
        while (iterator.hasNext()) {
            TrimmerContainerView v = (TrimmerContainerView) iterator.next();
            // Compared by identity: only the very entity object held by the trimmer's
            // configuration matches.
            if (target == v.getConfiguration().getEntity()) {
                trimFrom = v.getTrimmerView().getFrom();
                trimTo = v.getTrimmerView().getTo();
                break;
            }
        }

        File currentFile = file;

        // The -1 defaults remain when no trimmer matched, so the untrimmed file is shared. If
        // trimming throws, onRefreshEnd is called and the untrimmed file is still shared.
        if (trimFrom >= 0 && trimTo >= 0) {
            try {
                String trimmedFile = VideoUtils.trimVideo(file.getPath(), trimFrom, trimTo);
                currentFile = new File(trimmedFile);

            } catch (Exception e) {
                owner.listener.onRefreshEnd();
            }
        }

        ShareHelper.shareFile(context, currentFile, target);

        if (owner.currentIndex < appItems.size()) {
            // The next dialog gets the original file, not the trimmed copy, so each account's
            // range is cut from the source video.
            owner.showShareDialog(context, file, videos, allItems, appItems);
        } else {
            owner.listener.showRestoreComplete();
        }
        dialog.dismiss();
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
        // Checks the bounds before incrementing, so a repeated skip after the end does not move
        // the index further.
        if (owner.currentIndex < appItems.size()) {
            owner.currentIndex++;
            if (owner.currentIndex < appItems.size()) {
                owner.showShareDialog(context, file, videos, allItems, appItems);
            } else {
                owner.listener.showRestoreComplete();
            }
        }

        dialog.dismiss();
    }

    ShareDialogCallback2(TrimSharePresenter this$0, List val$videoTrimmerContainerList, PlatformAccount val$target, File val$file, Context val$context, List appItems, List val$allItems) {
        super();
        owner = this$0;
        videos = val$videoTrimmerContainerList;
        target = val$target;
        file = val$file;
        context = val$context;
        this.appItems = appItems;
        allItems = val$allItems;
    }

    final TrimSharePresenter owner;
    final List videos;
    final PlatformAccount target;
    final File file;
    final Context context;
    final List appItems;
    final List allItems;
}
