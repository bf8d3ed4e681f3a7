/*
 * Applies like, dislike, repost and unrepost to a stream post before the server confirms them.
 * Each action first checks that the post allows it, then changes the post locally and notifies the
 * position listener, and only then sends the request. LikeCallback later refreshes the post from
 * the reply and notifies the listener a second time. Reposting one's own post is refused up front
 * with a dialog and no request is sent.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.PlaylistItem;
import syvivel.labs.crave.network.requests.DislikePostRequest;
import syvivel.labs.crave.network.requests.LikePostRequest;
import syvivel.labs.crave.network.requests.RepostPostRequest;
import syvivel.labs.crave.network.requests.UnrepostPostRequest;
import syvivel.labs.crave.network.response.ResponseListener;

public class LikePresenter extends BasePresenter {
   /**
    * May be null; notifyListener checks it before each call.
    */
   private final PositionCallbacks.Listener listener;

   public LikePresenter(PositionCallbacks.Listener listener) {
      this.listener = listener;
   }

   public void likeOrDislike(PlaylistItem holder, boolean add, int position) {
      if (add) {
         like(holder, position);
      } else {
         dislike(holder, position);
      }
   }

   public void repostOrUnrepost(Context context, PlaylistItem holder, boolean add, int position) {
      if (add) {
         // The own-post check applies only to adding a repost; unrepost always proceeds.
         if (CraveApplication.isProfileOfCurrentUser(holder.getItem().getPost().getAuthor())) {
            showRepostError(context);
         } else {
            repost(holder, position);
         }
      } else {
         unrepost(holder, position);
      }
   }

   private void like(PlaylistItem holder, int position) {
      StreamEntity post = holder.getItem();

      // When likes are not allowed nothing happens: no local change, no listener call and no
      // request.
      if (post.isLikeAllowed()) {
         // Only a member acting on someone else's post gets the artist flag, and it is set before
         // the request is sent.
         if (CraveApplication.isCurrentUserMember()
            && !CraveApplication.isProfileOfCurrentUser(post.getPost().getAuthor())) {
            post.setLikedByArtist(true);
         }

         // buildCallback runs as an argument, so the local change and the first listener call
         // happen before sendRequest is invoked.
         sendRequest(
            LikePostRequest.create(post.getEntityId()), buildCallback(holder, Action.LIKE, position)
         );
      }
   }

   private void dislike(PlaylistItem holder, int position) {
      StreamEntity post = holder.getItem();

      if (post.isLikeAllowed()) {
         if (CraveApplication.isCurrentUserMember()
            && !CraveApplication.isProfileOfCurrentUser(post.getPost().getAuthor())) {
            post.setLikedByArtist(false);
         }

         sendRequest(
            DislikePostRequest.create(post.getEntityId()),
            buildCallback(holder, Action.DISLIKE, position)
         );
      }
   }

   private void repost(PlaylistItem holder, int position) {
      StreamEntity post = holder.getItem();

      // Repost and unrepost are gated by isRepostAllowed in the same way that likes are gated by
      // isLikeAllowed.
      if (post.isRepostAllowed()) {
         if (CraveApplication.isCurrentUserMember()
            && !CraveApplication.isProfileOfCurrentUser(post.getPost().getAuthor())) {
            post.setRepostedByArtist(true);
         }

         sendRequest(
            RepostPostRequest.create(post.getEntityId()),
            buildCallback(holder, Action.REPOST, position)
         );
      }
   }

   private void unrepost(PlaylistItem holder, int position) {
      StreamEntity post = holder.getItem();

      if (post.isRepostAllowed()) {
         if (CraveApplication.isCurrentUserMember()
            && !CraveApplication.isProfileOfCurrentUser(post.getPost().getAuthor())) {
            post.setRepostedByArtist(false);
         }

         sendRequest(UnrepostPostRequest.create(post.getEntityId()),
            buildCallback(holder, Action.UNREPOST, position));
      }
   }

   /**
    * Every action goes through here once per request, so applying the change while building the
    * callback ties each request to exactly one local update.
    */
   private ResponseListener buildCallback(PlaylistItem holder, Action action, int position) {
      StreamEntity post = holder.getItem();

      applyLocally(holder, action, position);

      return new LikeCallback(this, post, holder, action, position);
   }

   private void applyLocally(PlaylistItem holder, Action action, int position) {
      StreamEntity post = holder.getItem();

      // Each of the four actions maps to its own StreamEntity method; the default branch cannot
      // run while the enum has only these four values.
      switch (action) {
         case LIKE:
            post.like();
            break;
         case DISLIKE:
            post.unlike();
            break;
         case REPOST:
            post.repost();
            break;
         case UNREPOST:
            post.unrepost();
            break;
         default:
            break;
      }

      notifyListener(holder, action, position);
   }

   /**
    * Package-private so that LikeCallback can repeat the notification once the server has replied.
    */
   final void notifyListener(PlaylistItem holder, Action action, int position) {
      holder.getItem();

      // Every action takes the default branch, so all four report onItemAdded with the position
      // and the holder.
      switch (action) {
         default:
            if (listener != null) {
               listener.onItemAdded(position, holder);
            }

            break;
      }
   }

   private void showRepostError(Context context) {
      // Shows a single OK button; DialogCallback adds no behaviour to it.
      MaterialDialog.Builder dialog = DialogUtils.createDialogBuilder(context);
      dialog.content(R.string.error_repost_my_post);
      dialog.positiveText(R.string.error_ok);
      dialog.callback(new DialogCallback(this));
      dialog.show();

   }

   /**
    * Carried from each request into its callback; applyLocally chooses the post method by it.
    */
   enum Action {
      LIKE,
      DISLIKE,
      REPOST,
      UNREPOST
   }
}
