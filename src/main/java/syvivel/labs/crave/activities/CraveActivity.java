/*
 * Base activity that logs lifecycle calls, tracks a session start through static fields shared by
 * every instance, and sends its API requests through onFollowResult. That method adds client and
 * user headers, can show a touch-blocking loading cover, and hands the request to HttpClient. The
 * item actions (report, block, vote, dismiss) each build a request and a matching callback and
 * pass both through that method. The helpers handleApiResponse and handleApiError take the same
 * URL tag and listener that travel with each request, and both hide the loading cover. openEntity
 * sends a stream entity to a screen chosen by media type, and permission-gated steps store a
 * pending callback that onRequestPermissionsResult consumes once.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;

import java.util.List;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.mediaactivities.MediaActivity;
import syvivel.labs.crave.iap.IapLauncher;
import syvivel.labs.crave.callbacks.FollowCallback;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.fragments.UsersListFragment;
import syvivel.labs.crave.view.EmptyView;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.HttpClient;
import syvivel.labs.crave.network.requests.BlockUserRequest;
import syvivel.labs.crave.network.requests.DeleteContentRequest;
import syvivel.labs.crave.network.requests.FollowRequest;
import syvivel.labs.crave.network.requests.PollVote;
import syvivel.labs.crave.network.requests.QuizVote;
import syvivel.labs.crave.network.requests.ReportPostRequest;
import syvivel.labs.crave.network.requests.SingleContentRequest;
import syvivel.labs.crave.network.requests.UnfollowRequest;
import syvivel.labs.crave.network.requests.UpdatePrivatePostRequest;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.IntentLauncher;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.PlaylistItem;

public class CraveActivity extends FragmentActivity implements FollowCallback, EmptyView {
    /**
     * Shared by all instances: it is set on the first resume that has a signed-in user, and later
     * resumes leave it alone while it is non-zero.
     */
    static long sessionStartTime = 0;
    /**
     * Static, so it is true between onResume and onPause of whichever CraveActivity ran them last.
     */
    static boolean isResumed = false;
    static boolean isInitialized = false;
    private View coverView;
    private View loadingCoverView;
    private View loadingCancelView;
    /**
     * Created in onCreate; onPause posts to it, so it is needed before the first pause.
     */
    private Handler handler;
    /**
     * Set by requestPermission and consumed once by onRequestPermissionsResult.
     */
    private IntentLauncher.ActionCallback pendingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(getTagName(), "onCreate() called");
        ((CraveApplication) this.getApplication()).trackEvent(getClass().getSimpleName());
        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.log(getTagName(), "onResume() called");
        isResumed = true;
        // The start time is recorded only when no session is running (value 0) and a user is
        // signed in, so later resumes do not move it.
        if ((0 == sessionStartTime) && (null != CraveApplication.getCurrentUser())) {
            Logger2.log("session started");
            sessionStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.log(getTagName(), "onDestroy() called");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.log(getTagName(), "onPause() called");
        isResumed = false;
        // SessionEndRunnable is posted 2000 ms (2 s) after the pause, when isResumed has already
        // been set to false.
        handler.postDelayed(new SessionEndRunnable(this), 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A pending activity-level callback takes priority; fragments get the result only when
        // none is pending.
        if (null != pendingCallback) {
            IntentLauncher.ActionCallback callback = pendingCallback;
            // The field is cleared before dispatch, so a callback that starts another request from
            // inside the result keeps its new pending callback.
            pendingCallback = null;
            IntentLauncher.onPermissionsResult(this, requestCode, grantResults, callback);
        } else {
            // Forwards the result to every attached fragment and skips null slots in the fragment
            // manager's list.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            }
        }
    }

    /**
     * Empty and does not call super, so neither this class nor the framework default writes view
     * or fragment state into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onFollowResult(RequestBuilder request, ResponseListener listener) {
        // A null request never reaches the network: the listener, if there is one, gets onError
        // instead.
        if (null != request) {
            request.addHeader("X-APP-ID", CraveApplication.getConfigId());
            request.addHeader("X-CLIENT-VERSION", this.getString(R.string.server_version));
            request.addHeader("X-CLIENT-PLATFORM", "android");
            // The request URL doubles as the log tag that travels with the listener.
            final String TAG = request.getUrl();
            Logger2.log("API send: " + TAG);
            // The user token header is added only when a signed-in user has a session token;
            // otherwise the request goes out with the three client headers alone.
            if ((null != CraveApplication.getCurrentUser()) && (null != CraveApplication.getCurrentUser().getSessionToken())) {
                request.addHeader("X-USERTOKEN", CraveApplication.getCurrentUser().getSessionToken());
            }
            // Only requests that ask for it show the loading cover; handleApiResponse and
            // handleApiError both remove it.
            if (request.showsLoading()) {
                this.showLoadingCover();
            }
            // HttpClient runs the request, and RequestCallback receives this activity, the URL tag
            // and the caller's listener.
            HttpClient.execute(request,
                    new RequestCallback(this, TAG, listener));
        } else {
            if (null != listener) {
                listener.onError(new Exception("request object is null"));
            }
        }
    }

    @Override
    public void onFollowClicked(FollowButton followButton, UserProfile user, final FollowButton.FollowListener listener) {
        // Both follow handlers ignore followButton; the user and the listener go to the callback
        // instead.
        onFollowResult(FollowRequest.create(user.getUsername()), new UnfollowRequestCallback(this, user, listener));
    }

    @Override
    public void onUnfollowClicked(FollowButton followButton, UserProfile user, final FollowButton.FollowListener listener) {
        onFollowResult(UnfollowRequest.create(user.getUsername()), new FollowRequestCallback(this, user, listener));
    }

    public void loadEntityDetails(PlaylistItem content, PositionCallbacks.Listener listener) {
        // The report request is built from the entity id alone, with its first argument null.
        onFollowResult(ReportPostRequest.create(null, content.getItem().getEntityId()), new ReportPostCallback(this));
    }

    public void reportEntity(PlaylistItem content, String reason, PositionCallbacks.Listener listener, final int pos) {
        StreamEntity item = content.getItem();
        // The delete request carries the parent id, the entity id and the reason; the callback
        // also gets the list position and the playlist item.
        onFollowResult(DeleteContentRequest.create(item.getParentId(), item.getEntityId(), reason), new DeletePostCallback(this, item, listener, pos, content));
    }

    public void toggleLike(PlaylistItem content, PositionCallbacks.Listener listener, boolean isLike, final int pos) {
        StreamEntity item = content.getItem();
        // The request targets the post author's username, and isLike goes both into the request
        // and into the callback.
        onFollowResult(BlockUserRequest.create(item.getPost().getAuthor().getUsername(), isLike), new BlockUserCallback(this, item, isLike, listener, pos, content));
    }

    public void submitVote(PlaylistItem content, PositionCallbacks.Listener listener, final int pos) {
        StreamEntity entity = content.getItem();
        // The chosen answer is read from the item's extras under "vote:answer".
        final int vote = content.getExtras().getInt("vote:answer");
        // Media type "poll" sends a PollVote; any other type, including "quiz", sends a QuizVote,
        // and both use the callback from createVoteCallback.
        if (entity.getMedia().getType().equals("poll")) {
            onFollowResult(PollVote.create(entity.getEntityId(), vote),
                    createVoteCallback(content, listener, pos));
        } else {
            onFollowResult(QuizVote.create(entity.getEntityId(), vote),
                    createVoteCallback(content, listener, pos));
        }
    }

    public void dismissEntity(PlaylistItem content, PositionCallbacks.Listener listener) {
        StreamEntity item = content.getItem();
        onFollowResult(UpdatePrivatePostRequest.create(item.getEntityId(), false), new PublishSavedPostCallback(this, item, listener, content));
    }

    @Override
    public void onUnfollow(String entityId) {
        // Null or empty ids are ignored; a cached entity opens at once, and otherwise showMessage
        // fetches it from the server first.
        if (!TextUtils.isEmpty(entityId)) {
            StreamEntity entity = EntityCache.getItem(entityId);
            if (null == entity) {
                this.showMessage(entityId);
            } else {
                this.openEntity(entity);
            }
        }
    }

    private void showMessage(String contentId) {
        // The cover is shown here whatever the request's own showsLoading setting is.
        this.showLoadingCover();
        this.onFollowResult(SingleContentRequest.create(contentId), new PostFetchCallback(this, contentId));
    }

    void openEntity(StreamEntity entity) {
        Intent mediaIntent;
        // A null entity or null media does nothing.
        if ((null == entity) || (null == entity.getMedia())) {
            return;
        }
        // "video_collab_completed" reuses the plain video path, and any unknown type opens
        // MediaActivity directly, without the canPlayVideo check.
        switch (entity.getMedia().getType()) {
            case "video":
                this.openVideo(entity);
                break;
            case "live":
                this.openLive(entity);
                break;
            case "poll":
                this.openPoll(entity);
                break;
            case "quiz":
                this.openQuiz(entity);
                break;
            case "video_collab":
                this.openVideoCollab(entity);
                break;
            case "video_collab_completed":
                this.openVideo(entity);
                break;
            default:
                mediaIntent = MediaActivity.createIntent(this, entity.getEntityId());
                startActivity(mediaIntent);
        }
    }

    private void openLive(StreamEntity entity) {
        // When the author opens their own live post, the code goes through reloadEntity
        // (permission request 3) instead of the viewer screen; a signed-in user is required
        // because getCurrentUser() is used directly.
        if (entity.getPost().getAuthor().getUsername().equals(CraveApplication.getCurrentUser().getUsername())) {
            reloadEntity(entity.getEntityId(), true);
        } else {
            Intent mediaIntent;
            mediaIntent = LiveViewerActivity.newIntent(this, entity.getEntityId());
            // When canPlayVideo holds, the intent goes to IapLauncher instead of being started
            // here; the open methods pass 1 for live, 3 for video, 5 for poll and 4 for quiz.
            if (Helpers.canPlayVideo(entity)) {
                IapLauncher.launch(this, 1, mediaIntent);
            } else if (null != mediaIntent) {
                // CLEAR_TOP brings an existing viewer in the task to the front and finishes the
                // activities above it, instead of stacking another copy.
                mediaIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mediaIntent);
            }
        }
    }

    private void openVideo(StreamEntity entity) {
        Intent mediaIntent = MediaActivity.createIntent(this, entity.getEntityId());
        if (Helpers.canPlayVideo(entity)) {
            IapLauncher.launch(this, 3, mediaIntent);
        } else if (null != mediaIntent) {
            startActivity(mediaIntent);
        }
    }

    private void openVideoCollab(StreamEntity entity) {
        // Collab videos open only through MediaOpenCallback, after permission request 1 is
        // answered.
        requestPermission(1, new MediaOpenCallback(this, entity));
    }

    private void openPoll(StreamEntity entity) {
        Intent mediaIntent = MediaActivity.createIntent(this, entity.getEntityId());
        if (Helpers.canPlayVideo(entity)) {
            IapLauncher.launch(this, 5, mediaIntent);
        } else {
            startActivity(mediaIntent);
        }
    }

    private void openQuiz(StreamEntity entity) {
        Intent mediaIntent = MediaActivity.createIntent(this, entity.getEntityId());
        if (Helpers.canPlayVideo(entity)) {
            IapLauncher.launch(this, 4, mediaIntent);
        } else {
            startActivity(mediaIntent);
        }
    }

    @Override
    public void onCancel(String authTokenType) {
        Intent intent = UserProfileActivity.createProfileIntent(this, authTokenType, null, null);
        if (null != intent) {
            startActivity(intent);
        }
    }

    @Override
    public void onSendRequest(String authTokenType, UsersListFragment.ListType listType, String isMyProfile) {

        // A null first argument opens nothing; listType and isMyProfile are passed through
        // unchanged.
        if (null != authTokenType) {
            Intent intent = UsersListActivity.createIntent(this, authTokenType, listType, isMyProfile);
            if (null != intent) {
                startActivity(intent);
            }
        }
    }


    protected void requestPermission(int requestCode, IntentLauncher.ActionCallback cb) {
        // Stored before the request so that onRequestPermissionsResult can find it; a second call
        // before the result arrives replaces the first callback.
        pendingCallback = cb;
        IntentLauncher.requestPermissions(this, requestCode, pendingCallback);
    }

    protected void showCover() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (null != content) {
            if (coverView == null) {
                // Inflated once on first use and reused after that.
                coverView = LayoutInflater.from(this).inflate(R.layout.cover_layout, null);
                // A null click listener still makes the view clickable, so the cover swallows
                // touches meant for the views beneath it.
                coverView.setOnClickListener(null);
            }
            // Adding the view only when it has no parent keeps repeated calls idempotent and
            // avoids addView throwing for a child that already has a parent.
            if (coverView.getParent() == null) {
                content.addView(coverView);
            }
        }
    }

    protected void hideCover() {
        // Does nothing when the cover was never inflated or is already detached.
        if ((coverView != null) && (coverView.getParent() != null)) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            if (null != content) {
                content.removeView(coverView);
            }
        }
    }

    protected void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(android.app.Activity.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the same inflate-once and add-once pattern as showCover but is a separate view, so both
     * covers can be attached at the same time.
     */
    protected void showLoadingCover() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (null != content) {
            if (loadingCoverView == null) {
                loadingCoverView = LayoutInflater.from(this).inflate(R.layout.loading_cover_layout, null);
                loadingCoverView.setOnClickListener(null);
            }
            if (loadingCoverView.getParent() == null) {
                content.addView(loadingCoverView);
            }
        }
    }

    protected void hideLoadingCover() {
        if ((loadingCoverView != null) && (loadingCoverView.getParent() != null)) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            if (null != content) {
                content.removeView(loadingCoverView);
            }
        }
    }

    protected void onGifClick(final CancelCallback callback) {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (null != content) {
            if (loadingCancelView == null) {
                loadingCancelView = LayoutInflater.from(this).inflate(R.layout.loading_cover_cancel_layout, null);
                loadingCancelView.setOnClickListener(null);
                // The cancel button is wired only on the first inflation, so ActionClickListener
                // keeps the first callback and callbacks passed on later calls are not attached.
                ImageButton button = (ImageButton) loadingCancelView.findViewById(R.id.loading_cover_cancel_layout_button_cancel);
                button.setOnClickListener(new ActionClickListener(this, callback));
            }
            if (loadingCancelView.getParent() == null) {
                content.addView(loadingCancelView);
            }
        }
    }

    protected void hideCancelableLoading() {
        if ((loadingCancelView != null) && (loadingCancelView.getParent() != null)) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            if (null != content) {
                content.removeView(loadingCancelView);
            }
        }
    }

    private ResponseListener createVoteCallback(PlaylistItem content, PositionCallbacks.Listener listener, int pos) {
        final StreamEntity entity = content.getItem();
        return new ContentFetchCallback(this, entity, listener, pos, content);
    }

    /**
     * Helper methods
     */

    void handleApiError(final String TAG, Exception e, ResponseListener listener) {
        // The listener must be non-null here; the cover is hidden after the listener runs.
        Logger2.log("API err: " + TAG + " Err: " + e.getMessage());
        listener.onError(e);
        hideLoadingCover();
    }

    void handleApiResponse(JSONObject response, String TAG, ResponseListener listener) {
        ApiResponse apiResponse = new ApiResponse(response);
        // Server errors other than the 1005 case still reach listener.onSuccess with the raw
        // response, so each listener has to check for an error itself.
        if (apiResponse.hasError()) {
            ApiResponse.ApiError err = apiResponse.getError();
            Logger2.log("API err: " + TAG + " Err: " + err.getMessage());
            // error code 1005 while a user is signed in sends the user to the login prompt
            if ((1005 == err.getCode()) && (null != CraveApplication.getCurrentUser())) {
                this.promptLogin();
            } else {
                listener.onSuccess(response);
            }
        } else {
            Logger2.log("API no err: " + TAG);
            listener.onSuccess(response);
        }
        // Runs on every path, including the logout path.
        hideLoadingCover();
    }

    void onReportFailed() {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title(R.string.report_post_fail);
        dialog.content(R.string.report_failed_message);
        dialog.positiveText(R.string.error_ok);
        dialog.show();
    }

    void showBlockedDialog(String username, boolean deletePosts) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        int msgId = deletePosts ? R.string.block_and_delete_message_success : R.string.block_message_success;
        // This is a plain text replace, not String.format: every "%s" becomes the username.
        String message = getString(msgId).replace("%s", username);
        dialog.content(message);
        dialog.title(R.string.block_title_success);
        dialog.positiveText(R.string.menu_ok);
        dialog.callback(new SimpleDialogCallback(this));
        dialog.show();

    }

    void removeFromLists(StreamEntity entity) {
        // The entity id is removed from both id lists and from the item cache, and each removal is
        // guarded by a membership check.
        if (EntityCache.getFirstList().contains(entity.getEntityId())) {
            EntityCache.getFirstList().remove(entity.getEntityId());
        }
        if (EntityCache.getSecondList().contains(entity.getEntityId())) {
            EntityCache.getSecondList().remove(entity.getEntityId());
        }
        if (EntityCache.hasItem(entity.getEntityId())) {
            EntityCache.removeItem(entity.getEntityId());
        }
    }

    public void reloadEntity(String entity_id, boolean isConfirmed) {
        // Drops any loading cover first, then waits on permission request 3; LiveBroadcastLauncher
        // gets the id and the confirmation flag.
        hideLoadingCover();
        requestPermission(3, new LiveBroadcastLauncher(this, entity_id, isConfirmed));
    }

    public void handlePurchaseResult(final int purchasedType, Intent intent) {
        // A zero or negative type opens nothing.
        if (purchasedType > 0) {
            startActivity(IAPActivity.createIntent(this, purchasedType, intent));
        }
    }

    public void promptLogin() {
        // Prompting for login is done by logging the user out through the application.
        CraveApplication.logout(this);
    }

    protected void applyStatusBarColor() {
        // setStatusBarColor exists from API 21 and takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.master));
        }
    }

    /**
     * Log tag for lifecycle messages; subclasses can override it to name themselves.
     */
    protected String getTagName() {
        return "CraveActivity";
    }

    /**
     * Passed to onGifClick and run from the cancel button of the cancelable loading cover.
     */
    public interface CancelCallback {
        public void execute();
    }
}
