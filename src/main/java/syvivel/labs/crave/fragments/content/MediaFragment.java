/*
 * Drives a media screen with chat around it through a small state machine: taps, collapse toggles,
 * toolbar changes and orientation changes enter dispatchAction as action codes, and each
 * enterState method resizes the media container, expands or collapses the chat and fades a fixed
 * set of views in or out together. A single Handler holds at most one pending delayed callback;
 * the A, C, D and E states post one through showPost, and each enterState method that proceeds
 * first cancels the old one. Fade animators are recorded per view in runningAnimators so later
 * steps can cancel them. onCreate loads the content from EntityCache and must run before the views
 * are built; onViewCreated then picks the first state from the display rotation. Likes update the
 * icon before the presenter answers and revert on error.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.HashMap;

import syvivel.labs.crave.customviews.MediaContainerLayout;
import syvivel.labs.crave.customviews.MediaDetailsView;
import syvivel.labs.crave.customviews.ToggleableImageView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.BaseContent;
import syvivel.labs.crave.fragments.chat.LiveChatFragment;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.ImageSizes;
import syvivel.labs.crave.gif.ViewFader;

public abstract class MediaFragment extends LiveChatFragment {

    // States
    public static final int STATE_A_IDLE = 10;
    /**
     * Idle variants are the base value times ten (A is 1, A_IDLE is 10); state B has no idle
     * variant.
     */
    public static final int STATE_A = 1;

    public static final int STATE_B = 2;

    public static final int STATE_C_IDLE = 30;
    public static final int STATE_C = 3;

    public static final int STATE_D_IDLE = 40;
    public static final int STATE_D = 4;

    public static final int STATE_E_IDLE = 50;
    public static final int STATE_E = 5;

    // Sub-state
    public static final int SUB_STATE_ONE = 1;
    public static final int SUB_STATE_TWO = 2;
    public static final int SUB_STATE_THREE = 3;
    /**
     * Set true by submitPost and false by exitFullscreen; isFullscreen reports it.
     */
    protected boolean fullscreen;

    /**
     * Appears only in the lifecycle log messages; this class never assigns it.
     */
    protected String tag;


    // Layout
    protected ViewGroup rootLayout2;
    /**
     * Hosts the view from createContentView; its params are RelativeLayout.LayoutParams, which
     * submitPost, exitFullscreen and setBelowTop cast to and edit in place.
     */
    protected MediaContainerLayout mediaContainer;
    protected RelativeLayout topLayout;
    protected LinearLayout likesLayout;
    protected MediaDetailsView topBarDetailsView;
    protected MediaDetailsView detailsView;
    /**
     * Holds one of the SUB_STATE values, separate from state. It starts at 0, which matches none
     * of them, so the first enterStateA, enterStateAIdle, enterStateE or enterStateEIdle calls
     * expandMedia unless TWO was set first, as applyInitialOrientation does.
     */
    private int subState;
    /**
     * Fades in and out with the details view through toggleDarkCover; a click on it collapses the
     * details view.
     */
    protected View darkCover;
    protected TextView likesCountView;
    protected ToggleableImageView likeButton;
    protected ImageView shareButton;

    // State
    protected int state;
    /**
     * Created in onCreate, so showPost and cancelCallbacks need onCreate to have run first.
     */
    private Handler handler;
    /**
     * Latest fade animator built for each view by createFadeAnimator; a newer one replaces the
     * entry, so cancelling through the map only reaches the most recent fade. Created in onCreate.
     */
    protected HashMap<View, ValueAnimator> runningAnimators;
    /**
     * When false, enterStateAIdle, enterStateCIdle, enterStateDIdle and enterStateEIdle return
     * without doing anything; the other states still enter.
     */
    protected boolean interactive = true;
    /**
     * Loaded by isScrolledAway from EntityCache; mediaInfo's width and height feed the
     * aspect-ratio checks and the transition sizes.
     */
    protected StreamEntity content2;
    protected BaseContent mediaInfo;
    /**
     * Computed once in onCreate from the media dimensions, by ImageSizes.sizeForScreenWidth and
     * sizeForScreenHeight respectively.
     */
    protected ImageSizes.Size enterTransition;
    protected ImageSizes.Size exitTransition;

    public int getState() {
        return state;
    }

    /**
     * Only records the value; it runs no animation and does not call onStateChanged.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Work that showPost runs after its delay; implementations such as EnterIdleCallback call back
     * into the fragment.
     */
    public interface DelayedCallback {
        public void onTimeout();
    }

    /**
     * Moves to the next state for the given action. Action codes:
     * 100 media tap, 200 collapse toggle, 300 hideToolbar(), 400 showToolbar(),
     * 500 portrait orientation, 600 landscape orientation.
     */
    protected void dispatchAction(int action) {
        // The current state picks a case and the first matching if-clause wins. Example: in
        // STATE_A_IDLE with media 1080 wide and 1920 tall, action 200 finds the ratio 1.78 ≥ 1 and
        // calls enterStateDIdle; if isDetailsEnabled() is false that method returns and the state
        // stays STATE_A_IDLE.
        Log.d("MediaFragment", "Action " + action);
        // Captured before the switch because the enterState methods overwrite state.
        int previousState = getState();
        switch (getState()) {
            case STATE_A_IDLE:
                if (action == 100) {
                    enterStateA();
                } else if (action == 200 && isPortraitContent()) {
                    enterStateDIdle();
                } else if (action == 200 && !isPortraitContent()) {
                    enterStateEIdle();
                } else if (action == 300) {
                    enterStateB();
                } else if (action == 600 && isCollapsible()) {
                    enterStateCIdle();
                } else if (action == 600 && !isCollapsible()) {
                    enterStateC();
                }
                break;

            // From A a tap returns to A Idle, the same place the timeout posted by enterStateA
            // leads.
            case STATE_A:
                if (action == 100) {
                    enterStateAIdle();
                } else if (action == 200 && isPortraitContent()) {
                    enterStateD();
                } else if (action == 200 && !isPortraitContent()) {
                    enterStateE();
                } else if (action == 300) {
                    enterStateB();
                } else if (action == 600) {
                    enterStateC();
                }
                break;

            // In B, actions 300 and 400 only hide or show the likes row and the state stays B.
            case STATE_B:
                if (action == 100) {
                    enterStateA();
                } else if (action == 200 && isPortraitContent()) {
                    enterStateD();
                } else if (action == 200 && !isPortraitContent()) {
                    enterStateE();
                } else if (action == 600) {
                    enterStateC();
                } else if (action == 300) {
                    hideLikes();
                } else if (action == 400) {
                    showLikes();
                }
                break;

            // Only the two C states react to action 500 (portrait); every other state ignores it.
            case STATE_C_IDLE:
                if (action == 100) {
                    enterStateC();
                } else if (action == 500) {
                    enterStateAIdle();
                }
                break;

            case STATE_C:
                // When isCollapsible() is false a tap in C changes nothing.
                if (action == 100 && isCollapsible()) {
                    enterStateCIdle();
                } else if (action == 500) {
                    enterStateA();
                }
                break;

            // Action 200 from D Idle or D goes back to A Idle or A, so collapse toggles alternate
            // between the A states and the D or E states.
            case STATE_D_IDLE:
                if (action == 100) {
                    enterStateD();
                } else if (action == 200) {
                    enterStateAIdle();
                } else if (action == 600 && isCollapsible()) {
                    enterStateCIdle();
                } else if (action == 600 && !isCollapsible()) {
                    enterStateC();
                }
                break;

            case STATE_D:
                if (action == 100) {
                    enterStateDIdle();
                } else if (action == 200) {
                    enterStateA();
                } else if (action == 600) {
                    enterStateC();
                }
                break;

            case STATE_E_IDLE:
                if (action == 100) {
                    enterStateE();
                } else if (action == 200) {
                    enterStateAIdle();
                } else if (action == 600 && isCollapsible()) {
                    enterStateCIdle();
                } else if (action == 600 && !isCollapsible()) {
                    enterStateC();
                }
                break;

            case STATE_E:
                if (action == 100) {
                    enterStateEIdle();
                } else if (action == 200) {
                    enterStateA();
                } else if (action == 600) {
                    enterStateC();
                }
                break;
        }

        // Runs for every action, also when no clause matched or an idle entry returned early, in
        // which case old and new state are equal.
        onStateChanged(previousState, getState());
    }


    /**
     * Enter state of type 'A'. It may be called by multiple states.
     */
    protected void enterStateA() {
        // Skips expandMedia when the sub-state is already TWO, the value expandMedia would set, so
        // the keyboard is not hidden again.
        Log.d("MediaFragment", "State A");
        setState(STATE_A);

        cancelCallbacks();

        if (getSubState() != SUB_STATE_TWO) {
            expandMedia();
        }

        // Restores the container to the setupRecyclerView size and removes centering, undoing
        // submitPost from C.
        exitFullscreen();

        expandChat();

        // The six fades start together: the details view fades in, the top-bar details view is
        // hidden at once with duration 0, and the chat close button, viewer count, likes row and
        // collapse button fade in.
        ValueAnimator detailsFadeInAnimator = createFadeAnimator(detailsView, true);
        ValueAnimator topBarDetailsFadeInAnimator = createFadeAnimator(topBarDetailsView, false).setDuration(0);
        ValueAnimator closeChatFadeInAnimator = createFadeAnimator(closeChatButton, true);
        ValueAnimator viewersFadeInAnimator = createFadeAnimator(viewersText, true);
        ValueAnimator likesFadeInAnimator = createFadeAnimator(likesLayout, true);
        ValueAnimator collapseButtonFadeInAnimator = createFadeAnimator(collapseButton, true);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(detailsFadeInAnimator, topBarDetailsFadeInAnimator, closeChatFadeInAnimator,
                viewersFadeInAnimator, likesFadeInAnimator, collapseButtonFadeInAnimator);
        animatorSet.start();

        // Posted last, after cancelCallbacks cleared the handler; EnterIdleCallback calls
        // enterStateAIdle, so this is the 5000 ms timeout that takes A to A Idle.
        showPost(new EnterIdleCallback(this));
    }

    /**
     * Enter state of type 'A Idle'.
     */
    protected void enterStateAIdle() {

        // Returns before setState and cancelCallbacks, so when not interactive the state and any
        // pending callback stay as they are; a timeout from A that arrives then leaves the
        // fragment in A.
        if (!interactive) {
            return;
        }

        Log.d("MediaFragment", "State A Idle");
        setState(STATE_A_IDLE);

        cancelCallbacks();

        exitFullscreen();

        if (getSubState() != SUB_STATE_TWO) {
            expandMedia();
        }

        expandChat();

        // Both details views fade out while the chat controls, viewers, likes and collapse button
        // stay visible; no callback is posted, so A Idle lasts until the next action.
        ValueAnimator detailsFadeOutAnimator = createFadeAnimator(detailsView, false);
        ValueAnimator topBarDetailsFadeOutAnimator = createFadeAnimator(topBarDetailsView, false);
        ValueAnimator closeChatFadeInAnimator = createFadeAnimator(closeChatButton, true);
        ValueAnimator viewersFadeInAnimator = createFadeAnimator(viewersText, true);
        ValueAnimator likesFadeInAnimator = createFadeAnimator(likesLayout, true);
        ValueAnimator collapseButtonFadeInAnimator = createFadeAnimator(collapseButton, true);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(detailsFadeOutAnimator, topBarDetailsFadeOutAnimator,
                closeChatFadeInAnimator, viewersFadeInAnimator, likesFadeInAnimator, collapseButtonFadeInAnimator);
        animatorSet.start();

    }

    /**
     * Enter state of type 'B'.
     */
    protected void enterStateB() {
        Log.d("MediaFragment", "State B");
        setState(STATE_B);

        // Hides the likes row instantly instead of fading it.
        hideLikes();

        cancelCallbacks();

        exitFullscreen();

        // B uses sub-state ONE, so a later enterStateA, enterStateE or their idle variants sees a
        // value other than TWO and calls expandMedia.
        enterSubStateOne();

        expandChat();

        // Stops a fade still running on detailsView before it is set GONE, so that animator stops
        // updating the view.
        if (runningAnimators.get(detailsView) != null) {
            runningAnimators.get(detailsView).cancel();
        }

        // Both details views disappear immediately; only three controls fade in, the likes row is
        // not among them, and no timeout is posted in B.
        detailsView.setVisibility(View.GONE);
        topBarDetailsView.setVisibility(View.GONE);

        ValueAnimator closeChatFadeInAnimator = createFadeAnimator(closeChatButton, true);
        ValueAnimator viewersFadeInAnimator = createFadeAnimator(viewersText, true);

        ValueAnimator collapseButtonFadeInAnimator = createFadeAnimator(collapseButton, true);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(closeChatFadeInAnimator, viewersFadeInAnimator, collapseButtonFadeInAnimator);
        animatorSet.start();
    }

    /**
     * Fades the likes row in; dispatchAction calls it for action 400 while in B.
     */
    protected void showLikes() {
        ValueAnimator likesFadeInAnimator = createFadeAnimator(likesLayout, true);
        likesFadeInAnimator.start();
    }

    protected void hideLikes() {
        likesLayout.setVisibility(View.GONE);
    }


    /**
     * Enter state of type 'C'
     */
    protected void enterStateC() {
        // Checked before setState overwrites the state: only when coming from B is the container's
        // horizontal position reset to 0.
        if (getState() == STATE_B) {
            getMediaContainer().setX(0.0f);
        }
        Log.d("MediaFragment", "State C");
        setState(STATE_C);

        cancelCallbacks();

        // Makes the container full size and centered (MATCH_PARENT both ways by default) and sets
        // fullscreen.
        submitPost();

        collapseChat();

        // The details view is hidden at once with duration 0 while the top-bar details view fades
        // in and the collapse button fades out.
        ValueAnimator detailsFadeOutAnimator = createFadeAnimator(detailsView, false).setDuration(0);
        ValueAnimator topBarDetailsFadeInAnimator = createFadeAnimator(topBarDetailsView, true);

        ValueAnimator closeChatFadeInAnimator = createFadeAnimator(closeChatButton, true);
        ValueAnimator viewersFadeInAnimator = createFadeAnimator(viewersText, true);
        ValueAnimator likesFadeInAnimator = createFadeAnimator(likesLayout, true);
        ValueAnimator collapseButtonFadeOutAnimator = createFadeAnimator(collapseButton, false);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(detailsFadeOutAnimator, topBarDetailsFadeInAnimator, closeChatFadeInAnimator,
                viewersFadeInAnimator, likesFadeInAnimator, collapseButtonFadeOutAnimator);
        animatorSet.start();

        // CompletionCallbackAdapter is posted only when collapsible; otherwise C has no timeout
        // and the handler stays empty after cancelCallbacks.
        if (isCollapsible()) {
            showPost(new CompletionCallbackAdapter(this));
        }
    }

    /**
     * Enter state of type 'C Idle'
     */
    protected void enterStateCIdle() {

        // Returns before cancelCallbacks, so when not collapsible or not interactive a callback
        // already pending is left in place and the state is unchanged.
        if (!isCollapsible() || !interactive) {
            return;
        }

        Log.d("MediaFragment", "State C Idle");
        setState(STATE_C_IDLE);

        cancelCallbacks();

        submitPost();

        collapseChat();

        // All six views fade out, leaving only the full-size media, and no timeout is posted.
        ValueAnimator detailsFadeOutAnimator = createFadeAnimator(detailsView, false);
        ValueAnimator topBarDetailsFadeOutAnimator = createFadeAnimator(topBarDetailsView, false);
        ValueAnimator closeChatFadeOutAnimator = createFadeAnimator(closeChatButton, false);
        ValueAnimator viewersFadeOutAnimator = createFadeAnimator(viewersText, false);
        ValueAnimator likesFadeOutAnimator = createFadeAnimator(likesLayout, false);
        ValueAnimator collapseButtonFadeOutAnimator = createFadeAnimator(collapseButton, false);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(detailsFadeOutAnimator, topBarDetailsFadeOutAnimator, closeChatFadeOutAnimator,
                viewersFadeOutAnimator, likesFadeOutAnimator, collapseButtonFadeOutAnimator);
        animatorSet.start();
    }

    /**
     * Enter state of type 'D'
     */
    protected void enterStateD() {
        Log.d("MediaFragment", "State D");
        setState(STATE_D);

        cancelCallbacks();

        exitFullscreen();

        ValueAnimator collapseButtonAnimator;
        // With isAlwaysExpanded() the sub-state becomes THREE and the collapse button vanishes at
        // once; otherwise the button fades in and expandMedia sets sub-state TWO and hides the
        // keyboard. Both branches then collapse the chat.
        if (isAlwaysExpanded()) {
            enterSubStateThree();
            collapseButtonAnimator = createFadeAnimator(collapseButton, false);
            collapseButtonAnimator.setDuration(0);
        } else {
            collapseButtonAnimator = createFadeAnimator(collapseButton, true);
            expandMedia();
        }
        collapseChat();

        ValueAnimator detailsFadeInAnimator = createFadeAnimator(detailsView, true);
        ValueAnimator topBarDetailsFadeInAnimator = createFadeAnimator(topBarDetailsView, false);
        ValueAnimator closeChatFadeInAnimator = createFadeAnimator(closeChatButton, true);
        ValueAnimator viewersFadeInAnimator = createFadeAnimator(viewersText, true);
        ValueAnimator likesFadeInAnimator = createFadeAnimator(likesLayout, true);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(detailsFadeInAnimator, topBarDetailsFadeInAnimator,
                closeChatFadeInAnimator, viewersFadeInAnimator, likesFadeInAnimator, collapseButtonAnimator);
        animatorSet.start();

        // Posted 5000 ms after entry; cancelCallbacks above already cleared any earlier callback.
        showPost(new FirstStepCallback(this));
    }

    /**
     * Enter state of type 'D Idle'
     */
    protected void enterStateDIdle() {

        // isDetailsEnabled() is checked here, not in dispatchAction, so with it false a collapse
        // toggle from A Idle with portrait media, or a tap in D, leaves the state unchanged.
        if (!isDetailsEnabled() || !interactive) {
            return;
        }

        Log.d("MediaFragment", "State D Idle");
        setState(STATE_D_IDLE);
        cancelCallbacks();

        exitFullscreen();

        // The collapse button fades out in both branches; with isAlwaysExpanded() the duration is
        // 0 so it vanishes at once.
        ValueAnimator collapseButtonAnimator = createFadeAnimator(collapseButton, false);
        if (isAlwaysExpanded()) {
            enterSubStateThree();
            collapseButtonAnimator.setDuration(0);
        } else {
            expandMedia();
        }
        collapseChat();


        ValueAnimator detailsFadeOutAnimator = createFadeAnimator(detailsView, false);
        ValueAnimator topBarDetailsFadeOutAnimator = createFadeAnimator(topBarDetailsView, false);
        ValueAnimator closeChatFadeOutAnimator = createFadeAnimator(closeChatButton, false);
        ValueAnimator viewersFadeOutAnimator = createFadeAnimator(viewersText, false);
        ValueAnimator likesFadeOutAnimator = createFadeAnimator(likesLayout, false);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(detailsFadeOutAnimator, topBarDetailsFadeOutAnimator, closeChatFadeOutAnimator,
                viewersFadeOutAnimator, likesFadeOutAnimator, collapseButtonAnimator);
        animatorSet.start();
    }

    /**
     * Enter state of type 'E'
     */
    protected void enterStateE() {
        Log.d("MediaFragment", "State E");
        setState(STATE_E);

        cancelCallbacks();

        // Like A, skips expandMedia when the sub-state is TWO; unlike D it calls neither
        // exitFullscreen nor submitPost, so the container keeps its current size and fullscreen
        // flag.
        if (getSubState() != SUB_STATE_TWO) {
            expandMedia();
        }

        collapseChat();

        // Same fades as A: details in, top-bar details hidden, controls in; E differs from A by
        // the collapsed chat and the SecondStepCallback posted below.
        ValueAnimator detailsFadeInAnimator = createFadeAnimator(detailsView, true);
        ValueAnimator topBarDetailsFadeInAnimator = createFadeAnimator(topBarDetailsView, false);
        ValueAnimator closeChatFadeInAnimator = createFadeAnimator(closeChatButton, true);
        ValueAnimator viewersFadeInAnimator = createFadeAnimator(viewersText, true);
        ValueAnimator likesFadeInAnimator = createFadeAnimator(likesLayout, true);
        ValueAnimator collapseButtonFadeInAnimator = createFadeAnimator(collapseButton, true);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(detailsFadeInAnimator, topBarDetailsFadeInAnimator, closeChatFadeInAnimator,
                viewersFadeInAnimator, likesFadeInAnimator, collapseButtonFadeInAnimator);
        animatorSet.start();

        showPost(new SecondStepCallback(this));
    }

    /**
     * Enter state of type 'E Idle'
     */
    protected void enterStateEIdle() {

        // Returns before cancelCallbacks when not interactive, leaving the state and any pending
        // callback as they are.
        if (!interactive) {
            return;
        }

        Log.d("MediaFragment", "State E Idle");
        setState(STATE_E_IDLE);

        cancelCallbacks();

        if (getSubState() != SUB_STATE_TWO) {
            expandMedia();
        }

        collapseChat();

        // Same fades as A Idle; the chat is collapsed and exitFullscreen is not called.
        ValueAnimator detailsFadeOutAnimator = createFadeAnimator(detailsView, false);
        ValueAnimator topBarDetailsFadeOutAnimator = createFadeAnimator(topBarDetailsView, false);
        ValueAnimator closeChatFadeInAnimator = createFadeAnimator(closeChatButton, true);
        ValueAnimator viewersFadeInAnimator = createFadeAnimator(viewersText, true);
        ValueAnimator likesFadeInAnimator = createFadeAnimator(likesLayout, true);
        ValueAnimator collapseButtonFadeInAnimator = createFadeAnimator(collapseButton, true);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(detailsFadeOutAnimator, topBarDetailsFadeOutAnimator,
                closeChatFadeInAnimator, viewersFadeInAnimator, likesFadeInAnimator, collapseButtonFadeInAnimator);
        animatorSet.start();
    }

    /**
     * Called after every dispatched action with the previous and the current state.
     */
    protected void onStateChanged(int oldState, int newState) {

    }

    public void onPlaybackStarted() {

    }

    public void onPlaybackStopped() {

    }

    /**
     * Whether the idle variant of state 'C' may be entered.
     */
    protected boolean isCollapsible() {
        // Default true; returning false sends landscape straight to C, makes a tap in C do nothing
        // and stops C from posting its callback.
        return true;
    }

    /**
     * Whether state 'D Idle' may be entered.
     */
    protected boolean isDetailsEnabled() {
        // Default true; returning false blocks every entry into D Idle, so those actions leave the
        // current state as it is.
        return true;
    }

    /**
     * Enables or disables entering the idle states.
     */
    protected void setInteractive(boolean interactive) {
        // Affects only later idle entries; the current state is left as it is.
        this.interactive = interactive;
    }

    /**
     * Loads the content entity and its media from the cache.
     */
    protected void isScrolledAway() {
        // Reads the ContentId argument, so the fragment needs arguments holding that key;
        // getArguments() is null when none were set, which would throw here.
        content2 = EntityCache.getItem(getArguments().getString("ContentId"));
        mediaInfo = content2.getMedia();
    }

    /**
     * Sets the title on both details views.
     */
    public void setTitle(String title) {
        // Both details views get the same title; the top-bar one is in title mode.
        detailsView.setTitle(title);
        topBarDetailsView.setTitle(title);
    }

    public void setDescription(String description) {
        // Only the main details view gets a description.
        detailsView.setDescription(description);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: the transition sizes below read mediaInfo.
        isScrolledAway();

        // Created before onCreateView and onViewCreated, whose initial state entry builds fade
        // animators that are stored here.
        runningAnimators = new HashMap<>();

        enterTransition = ImageSizes.sizeForScreenWidth(
                getContext(), mediaInfo.getWidth(), mediaInfo.getHeight());

        exitTransition = ImageSizes.sizeForScreenHeight(
                getContext(), mediaInfo.getWidth(), mediaInfo.getHeight());

        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread for fragments, so delayed callbacks run there too.
        handler = new Handler();

        Log.d("MediaFragment", "onCreate: " + tag);
    }

    /**
     * Dispatches the orientation actions on configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // isValid() gates orientation handling, as it does applyInitialOrientation.
        if (!isValid()) {
            return;
        }

        // Landscape dispatches 600 and portrait 500; any other orientation value dispatches
        // nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dispatchAction(600);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            dispatchAction(500);
        }
    }

    @Override
    protected void toggleCollapse() {
        // The superclass handles its own collapse first; action 200 then moves the A states to D
        // or E and back.
        super.toggleCollapse();
        dispatchAction(200);
    }


    // Runs the callback after 5 seconds, replacing any pending one
    protected void showPost(final DelayedCallback delayedCallback) {

        // Clearing first keeps at most one callback pending: two showPost calls within 5 seconds
        // run only the second one.
        handler.removeCallbacksAndMessages(null);
        // postDelayed takes milliseconds, so the wrapped callback is due 5 seconds later.
        handler.postDelayed(new ValidatedCallbackRunnable(this, delayedCallback), 5000);
    }

    /**
     * Schedules the delayed callback for the current state.
     */
    protected void scheduleStateCallback() {
        // Each idle state shares its base state's callback; STATE_B and any other value match no
        // case, so nothing is posted and a pending callback stays. toggleDarkCover calls this when
        // the details view collapses.
        switch (getState()) {
            case STATE_A:
            case STATE_A_IDLE:
                showPost(new ThirdStepCallback(this));
                break;
            case STATE_C:
            case STATE_C_IDLE:
                showPost(new FourthStepCallback(this));
                break;
            case STATE_D:
            case STATE_D_IDLE:
                showPost(new FifthStepCallback(this));
                break;
            case STATE_E:
            case STATE_E_IDLE:
                showPost(new SixthStepCallback(this));
                break;
        }
    }

    protected void cancelCallbacks() {
        // Clears every pending callback and message on the handler, not only ones posted by
        // showPost.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called by the details view state listener.
     *
     * @param mode true when show it, false when hide it
     */
    void toggleDarkCover(final boolean mode) {
        // Cancels the latest fades on the dark cover and details view so the new dark-cover fade
        // starts without an older one still changing them.
        if (runningAnimators.containsKey(darkCover)) {
            runningAnimators.get(darkCover).cancel();
        }

        if (runningAnimators.containsKey(detailsView)) {
            runningAnimators.get(detailsView).cancel();
        }

        // While details are expanded no state timeout can fire; on collapse a fresh one for the
        // current state is posted, e.g. FifthStepCallback in STATE_D rather than the
        // FirstStepCallback that enterStateD posts.
        if (mode) {
            cancelCallbacks();
        } else {
            scheduleStateCallback();
        }

        // The cover fade takes 300 ms and is recorded in runningAnimators, so the next toggle can
        // cancel it.
        createFadeAnimator(darkCover, mode).setDuration(300).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // An override of inflateLayout must still provide every id looked up below, since
        // findViewById returns null for a missing id and the calls below would then throw.
        View inflatedLayout = inflateLayout(inflater, container);

        rootLayout2 = (ViewGroup) inflatedLayout.findViewById(R.id.rootLayout);
        mediaContainer = (MediaContainerLayout) inflatedLayout.findViewById(R.id.mediaContainer);
        // createContentView supplies the subclass's media view, added inside the container.
        mediaContainer.addView(createContentView(inflater, mediaContainer));
        topLayout = (RelativeLayout) inflatedLayout.findViewById(R.id.app_chat_fragment_layout_top);
        likesLayout = (LinearLayout) inflatedLayout.findViewById(R.id.app_chat_fragment_layout_likes);
        likesCountView = (TextView) inflatedLayout.findViewById(R.id.app_chat_fragment_text_likes);

        likeButton = (ToggleableImageView) inflatedLayout.findViewById(R.id.app_chat_fragment_image_likes);
        shareButton = (ImageView) inflatedLayout.findViewById(R.id.app_chat_fragment_image_share);
        // The fragment itself is the click listener; onClick routes by view id.
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);


        detailsView = (MediaDetailsView) inflatedLayout.findViewById(R.id.mediaDetailsView);
        darkCover = inflatedLayout.findViewById(R.id.darkCover);
        darkCover.setOnClickListener(new DarkCoverClickListener(this));
        detailsView.setStateListener(new DetailsStateListener(this));
        detailsView.setMediaDetailsViewListener(new DetailsLinkListener(this));

        // setupRecyclerView() must return a {width, height} array; it is called once per value,
        // and exitFullscreen reads it the same way. setContainerSize replaces the container's
        // params, dropping any earlier rules.
        setContainerSize(setupRecyclerView()[0], setupRecyclerView()[1]);

        topBarDetailsView = (MediaDetailsView) inflatedLayout.findViewById(R.id.topBarMediaDetailsView);
        // Title mode is set only on the top-bar view.
        topBarDetailsView.setTitleMode(true);

        // Shows the like state and count from content; a count of 0 hides the number.
        refreshLikeCount();

        // Taps on the container reach onMediaTapped and so dispatchAction(100).
        getMediaContainer().setOnMediaContainerTouchListener(new ContainerTouchListener(this));

        return inflatedLayout;
    }


    /**
     * Enters the initial state based on the current display rotation.
     */
    protected void applyInitialOrientation() {

        if (!isValid()) {
            return;
        }

        // Uses the display rotation rather than the configuration: 90 or 270 degrees enter C, and
        // 0, 180 or any other value enter A. These calls bypass dispatchAction, so onStateChanged
        // does not run for the first state.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                Log.d("MediaFragment", "Landscape C");
                enterStateC();
                break;
            default:
                Log.d("MediaFragment", "Portrait A");
                // Setting sub-state TWO before enterStateA makes it skip expandMedia, so the
                // keyboard is not hidden and "Expand media" is not logged on the first portrait
                // entry.
                setSubState(SUB_STATE_TWO);
                enterStateA();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass hook sees the view before the root listener is attached and before the
        // first state is entered.
        onContentViewCreated(view);

        // Clicks on the root layout only hide the keyboard.
        rootLayout.setOnClickListener(new ExpandClickListener(this));

        // Runs last, after every view is bound, because each enterState method fades these views.
        applyInitialOrientation();
    }

    protected void onContentViewCreated(View contentView) {
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Inflates the fragment layout that holds all of the views used.
     */
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_media, container, false);
    }

    /**
     * Called on media container tap gesture
     */
    protected void onMediaTapped() {
        // Tap action code 100.
        dispatchAction(100);
    }

    /**
     * Creates the media content view
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onClick(View view) {
        // The superclass sees every click first; then the like and share buttons are handled here
        // and other ids are ignored.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.app_chat_fragment_image_likes:
                toggleLike();
                break;
            case R.id.app_chat_fragment_image_share:
                shareContent();
            break;
        }

    }

    @Override
    protected void onKeyboardChanged() {
        // After the superclass reacts, the keyboard is hidden on every keyboard change.
        super.onKeyboardChanged();
        hideKeyboard();
    }


    /**
     * Return's the main media container layout.
     */
    protected MediaContainerLayout getMediaContainer() {
        return mediaContainer;
    }

    /**
     * Sets the container's size
     *
     * @param width  the desired width
     * @param height the desired height
     */
    protected void setContainerSize(int width, int height) {
        // Builds fresh params, so any BELOW or CENTER_IN_PARENT rule on the old params is lost and
        // must be set again if needed.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        getMediaContainer().setLayoutParams(layoutParams);
    }


    /**
     * Sub-state 1, used by state B.
     */
    public void enterSubStateOne() {
        setSubState(SUB_STATE_ONE);
    }

    /**
     * Sub-state 2. Also hides the keyboard.
     */
    public void expandMedia() {
        Log.d("MediaFragment", "Expand media");
        // Sub-state TWO is the value enterStateA, enterStateAIdle, enterStateE and enterStateEIdle
        // test to skip this call.
        setSubState(SUB_STATE_TWO);
        hideKeyboard();
    }


    /**
     * Sub-state 3, used when the media is always expanded.
     */
    public void enterSubStateThree() {
        setSubState(SUB_STATE_THREE);
    }

    /**
     * @return true when media is to be always expanded
     */
    public boolean isAlwaysExpanded() {
        // Default false; D and D Idle then call expandMedia and never enter sub-state THREE.
        return false;
    }

    /**
     * Fullscreen, portrait or landscape: resizes the media container and centers it.
     */
    public void submitPost() {
        // Edits the existing params in place, keeping rules such as BELOW; the cast needs
        // RelativeLayout.LayoutParams, which setContainerSize installs.
        fullscreen = true;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getMediaContainer().getLayoutParams();
        // loadOlderMessages() is called once per dimension and must return a {width, height} pair.
        layoutParams.width = loadOlderMessages()[0];
        layoutParams.height = loadOlderMessages()[1];
        // RelativeLayout.TRUE (-1) turns centering on; exitFullscreen passes 0 to turn it off.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        getMediaContainer().setLayoutParams(layoutParams);
    }

    /**
     * Width and height of the media container in fullscreen.
     */
    protected int[] loadOlderMessages() {
        // RecyclerView.LayoutParams inherits MATCH_PARENT from ViewGroup.LayoutParams, so both
        // values are the ordinary -1.
        return new int[] { RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT };
    }

    public void exitFullscreen() {
        fullscreen = false;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getMediaContainer().getLayoutParams();
        // Size comes from setupRecyclerView(), the same pair used at view creation.
        layoutParams.width = setupRecyclerView()[0];
        layoutParams.height = setupRecyclerView()[1];
        // Subject 0 removes the CENTER_IN_PARENT rule added by submitPost.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);

        getMediaContainer().setLayoutParams(layoutParams);
    }

    protected int[] setupRecyclerView() {
        // MediaFragment is abstract, and onCreateView and exitFullscreen index this array, so a
        // concrete subclass supplies the {width, height} pair.
        return null;
    }

    @Override
    protected void showToolbar() {
        super.showToolbar();
        // Action 400 only matters in B, where it shows the likes row.
        dispatchAction(400);
    }

    @Override
    protected void hideToolbar() {
        super.hideToolbar();
        // Action 300 moves A and A Idle to B, and hides the likes row while in B.
        dispatchAction(300);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("MediaFragment", "onStop: " + tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MediaFragment", "onDestroy: " + tag);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("MediaFragment", "onResume: " + tag);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected int getSubState() {
        return subState;
    }

    protected void setSubState(int state) {
        this.subState = state;
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    /**
     * Places the recycler view below the media container (with a fading edge margin)
     * or below the top widgets (without margin).
     *
     * @param belowMedia true to place it below the media container
     */
    protected void setChatTopOffset(boolean belowMedia) {
        // Does nothing while recyclerView is null.
        if (recyclerView != null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            // Left, right and bottom margins are kept; only the top margin and the BELOW anchor
            // change.
            int bottomMargin = layoutParams.bottomMargin;
            int leftMargin = layoutParams.leftMargin;
            int rightMargin = layoutParams.rightMargin;
            int topMargin;

            if (belowMedia) {
                // Adding BELOW overwrites the previous BELOW anchor, so the two branches switch
                // anchors rather than stacking them.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.mediaContainer);
                // The top margin is the chat fading edge length from resources, in pixels.
                topMargin = getResources().getDimensionPixelSize(R.dimen.chat_fading_edge_length);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.app_chat_fragment_layout_top);
                topMargin = 0;
            }

            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    protected void setBelowTop(boolean belowTop) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getMediaContainer().getLayoutParams();
        if (belowTop) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.app_chat_fragment_layout_top);
            getMediaContainer().setLayoutParams(layoutParams);
        } else {
            // Anchor 0 removes the BELOW rule.
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            getMediaContainer().setLayoutParams(layoutParams);
        }
    }

    /* Returns the media aspect ratio (height / width) as a float */
    private float getAspectRatio() {
        // Float division: 1920 over 1080 gives about 1.78. A width of 0 gives Infinity for a
        // positive height and NaN when the height is 0 too.
        return (float) mediaInfo.getHeight() / mediaInfo.getWidth();
    }

    /* Returns true when the media height is at least its width */
    protected boolean isPortraitContent() {
        // Square media (ratio 1) counts as portrait; NaN compares false, so 0 by 0 media counts as
        // landscape.
        return getAspectRatio() >= 1;
    }


    /*
     *  Returns true when the media is portrait aspect
     */
    public static boolean isTallAspect(float width, float height) {
        // Same test as isPortraitContent on given sizes: 720 by 1280 gives 1.78 and true, 1280 by
        // 720 gives 0.56 and false.
        return (height / width >= 1);
    }


    /**
     * Bring the appropriate views to front so they can interact with the
     * user.
     */
    protected void bringViewsToFront() {
        // Each bringToFront moves a view above its siblings, so later calls end on top: among
        // views sharing a parent, detailsView ends highest, topBarDetailsView and topLayout just
        // below it, and darkCover above the chat, post area, likes, collapse button, toolbar and
        // new-message indicator.
        recyclerView.bringToFront();
        postLayout.bringToFront();
        likesLayout.bringToFront();
        collapseButton.bringToFront();
        mediaToolbar.bringToFront();
        newMessagesIndicator.bringToFront();
        darkCover.bringToFront();
        topLayout.bringToFront();
        topBarDetailsView.bringToFront();
        detailsView.bringToFront();
    }

    /**
     * Brings the media container and the top layout to front.
     */
    protected void bringContainerToFront() {
        // Container first, then topLayout, so the top layout stays above the media.
        getMediaContainer().bringToFront();
        topLayout.bringToFront();
    }

    public boolean isChatEnabled() {
        return true;
    }


    private void shareContent() {
        // Looks the entity up again by ContentId instead of using content2, and shares nothing
        // when the cache returns null.
        StreamEntity streamEntity = EntityCache.getItem(getArguments().getString("ContentId"));

        if(streamEntity != null){
            String articleName = streamEntity.getShareLink();
            Helpers.shareText(getContext(), articleName);
        }

    }

    private void toggleLike() {
        // The button's checked state stands for the current like state; the request goes out and
        // the UI changes at once, and onLikeError or onUnlikeError revert it.
        if(likeButton.isChecked()){
            presenter.unlike();
            setLikedState(false);
        }else{
            presenter.like();
            setLikedState(true);
        }
    }

    private void setLikedState(boolean isLiked){

        // Updates the entity's flag and writes it back to EntityCache.
        content.setLikedByUser(isLiked);
        EntityCache.putItem(content);
        // toggleDrawable flips the icon whatever isLiked is; a like followed by onLikeError calls
        // this twice, so the icon returns to where it started.
        likeButton.toggleDrawable();

    }

    private void refreshLikeCount(){
        // The count is shown unformatted here, unlike updateCount, which abbreviates above 1000.
        likeButton.setChecked(content.isLikedByUser());
        int likes = content.getLikeCount();
        if(likes != 0 ){
            likesCountView.setVisibility(View.VISIBLE);
            likesCountView.setText(String.valueOf(likes));
        }else{
            likesCountView.setVisibility(View.GONE);
        }


    }

    @Override
    public void onLikeSuccess() {

    }

    @Override
    public void onLikeError() {
        // Reverts the like that toggleLike applied before the request finished.
        setLikedState(false);
    }

    @Override
    public void onUnlikeSuccess() {

    }

    @Override
    public void onUnlikeError() {
        // Reverts the unlike that toggleLike applied before the request finished.
        setLikedState(true);
    }

    @Override
    public void updateCount(int likes) {
        String text;

        // Integer division truncates: 2500 gives "2K" and 1999 gives "1K"; exactly 1000 is not
        // above the limit and shows "1000".
        if(likes > 1000){
            text = String.valueOf(likes/1000) + "K";
        }else{
            text = String.valueOf(likes);
        }

        // A count of 0 hides the view without clearing its text.
        if(likes != 0 ){
            likesCountView.setVisibility(View.VISIBLE);
            likesCountView.setText(text);
        }else{
            likesCountView.setVisibility(View.GONE);
        }
    }

    /* Animator Generators */

    protected ValueAnimator createFadeAnimator(View view, boolean visible) {
        // Only builds the animator; callers start it directly or through an AnimatorSet. Storing
        // it replaces the view's previous entry without cancelling that animator.
        ValueAnimator valueAnimator = ViewFader.createFadeAnimator(view, visible);
        runningAnimators.put(view, valueAnimator);
        return valueAnimator;
    }

    protected ValueAnimator animateWidth(int from, int to) {
        // Not started here; the caller starts it, and WidthUpdateListener writes each value to the
        // container width.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new WidthUpdateListener(this));
        return valueAnimator;
    }

    protected ValueAnimator animateHeight(int from, int to) {
        // Same pattern as animateWidth; each update goes to HeightUpdateListener.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new HeightUpdateListener(this));
        return valueAnimator;
    }

    protected ValueAnimator animateX(float from, float to) {
        // Float values from 'from' to 'to'; each update goes to XUpdateListener, and the caller
        // starts it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.addUpdateListener(new XUpdateListener(this));
        return valueAnimator;
    }

    protected ValueAnimator animateY(float from, float to) {
        // Float values from 'from' to 'to'; each update goes to YUpdateListener, and the caller
        // starts it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.addUpdateListener(new YUpdateListener(this));
        return valueAnimator;
    }

}
