/*
 * Shows a link post's URL in an embedded WebView inside the media container, with back and forward
 * buttons, a title and URL bar and a load progress bar. The WebView client drives the fragment's
 * states: each finished page re-enters state A, or state C when fullscreen. Whether the web
 * history has a previous page decides between the normal layouts and the reduced inner-page
 * layouts built by getAspectRatio and shareContent, which fade in only the top layout. Shrinking
 * the container to a corner and growing it to full screen both go through animateBounds, with
 * listeners that show or hide the thumbnail image. createContentView needs mediaInfo to already
 * hold a LinkEntity.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.entities.content.LinkEntity;
import syvivel.labs.crave.gif.Helpers;

public class LinkMediaFragment extends MediaFragment {

    /**
     * The content id goes into the arguments bundle under "ContentId", so it is kept when the
     * framework re-creates the fragment.
     */
    public static LinkMediaFragment newInstance(String contentId) {
        LinkMediaFragment fragment = new LinkMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ContentId", contentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Package-private because ProgressChromeClient writes load progress into it.
     */
    ProgressBar progressBar;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_link_media, parent, false);

        webView = (WebView) root.findViewById(R.id.fragment_link_media_web_view);
        thumbnailView = (ImageView) root.findViewById(R.id.fragment_link_media_image_thumbnail);
        toolbarView = root.findViewById(R.id.fragment_link_media_layout_web_view_toolbar);
        urlLayout = root.findViewById(R.id.fragment_link_media_layout_web_view_url);
        titleView = (TextView) root.findViewById(R.id.fragment_link_media_text_web_view_url_title);
        urlView = (TextView) root.findViewById(R.id.fragment_link_media_text_web_view_url);
        backButton = (ImageView) root.findViewById(R.id.fragment_link_media_button_web_view_back);
        forwardButton = (ImageView) root.findViewById(R.id.fragment_link_media_button_web_view_forward);
        progressBar = (ProgressBar) root.findViewById(R.id.fragment_link_media_progress_bar_web_view);

        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);

        // LinkWebViewClient updates the toolbar and switches states on every page load, so it is
        // attached before the first loadUrl.
        webView.setWebViewClient(new LinkWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The cast needs mediaInfo to be a non-null LinkEntity by the time the content view is
        // built; anything else throws here.
        webView.loadUrl(((LinkEntity) mediaInfo).getUrl());
        webView.setWebChromeClient(new ProgressChromeClient(this));

        return root;
    }

    @Override
    protected void onContentViewCreated(View root) {
        super.onContentViewCreated(root);
        setBelowTop(true);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; only the two navigation buttons are matched
        // below, and other ids fall through.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fragment_link_media_button_web_view_forward:
                webView.goForward();
                break;
            case R.id.fragment_link_media_button_web_view_back:
                webView.goBack();
                break;
        }
    }

    /**
     * Created at field initialisation with this fragment. ThumbnailLoadListener is passed to the
     * corner animation and ThumbnailHideListener to the full-size animation.
     */
    private Animator.AnimatorListener expandListener = new ThumbnailLoadListener(this);
    private Animator.AnimatorListener collapseListener = new ThumbnailHideListener(this);
    private WebView webView;
    /**
     * Package-private so both animation listeners can change its visibility and load the image
     * into it.
     */
    ImageView thumbnailView;
    private View toolbarView;
    private View urlLayout;
    private TextView titleView;
    private TextView urlView;
    private ImageView backButton;
    private ImageView forwardButton;

    @Override
    protected void enterStateA() {
        // With a previous page in the history, the inner-page layout is used instead, and it
        // always expands the media.
        if (webView.canGoBack()) {
            getAspectRatio();
        } else {
            Log.d("LinkMediaFragment", "State A");
            setState(1);
            exitFullscreen();
            // Sub-state 2 keeps the current container bounds. Any other sub-state animates the
            // container to screen size through expandMedia.
            if (getSubState() != 2) expandMedia();
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    createFadeAnimator(topLayout, true),
                    createFadeAnimator(viewersText, true),
                    createFadeAnimator(likesLayout, true),
                    createFadeAnimator(postLayout, true));
            animatorSet.start();

            detailsView.setVisibility(View.GONE);
            topBarDetailsView.setVisibility(View.GONE);
            closeChatButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            newMessagesIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected void enterStateAIdle() {
    }

    @Override
    protected void enterStateB() {
        Log.d("LinkMediaFragment", "State B");
        setState(2);
        exitFullscreen();
        // The overridden enterSubStateOne also runs animateToCorner, shrinking the container to a
        // third of its width and a sixth of its height.
        enterSubStateOne();
        AnimatorSet animatorSet = new AnimatorSet();
        // Unlike state A, state B fades the recycler view in instead of the post layout and leaves
        // it visible.
        animatorSet.playTogether(
                createFadeAnimator(topLayout, true),
                createFadeAnimator(viewersText, true),
                createFadeAnimator(likesLayout, true),
                createFadeAnimator(recyclerView, true));
        animatorSet.start();
        detailsView.setVisibility(View.GONE);
        topBarDetailsView.setVisibility(View.GONE);
        closeChatButton.setVisibility(View.GONE);
        newMessagesIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void enterStateC() {
        // Fullscreen on an inner page goes to shareContent; the first page keeps the base state C
        // behaviour.
        if (webView.canGoBack()) {
            shareContent();
        } else {
            super.enterStateC();
        }
    }

    /**
     * This is the inner-page variant of state A. It sets state 1 and expands the media whatever
     * the sub-state, then fades in only the top layout and hides the counters, post layout and
     * chat views.
     */
    protected void getAspectRatio() {
        Log.d("LinkMediaFragment", "State A Inner Page");
        setState(1);
        exitFullscreen();
        expandMedia();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                createFadeAnimator(topLayout, true));
        animatorSet.start();
        viewersText.setVisibility(View.GONE);
        likesLayout.setVisibility(View.GONE);
        postLayout.setVisibility(View.GONE);
        detailsView.setVisibility(View.GONE);
        topBarDetailsView.setVisibility(View.GONE);
        closeChatButton.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        newMessagesIndicator.setVisibility(View.GONE);
    }

    /**
     * This is the inner-page variant of state C. getState is read before setState(3) overwrites
     * it. Coming from state B, whose corner animation may have moved the container, X is reset to
     * 0.
     */
    protected void shareContent() {
        if (getState() == 2) getMediaContainer().setX(0);
        Log.d("LinkMediaFragment", "State C Inner Page");
        setState(3);
        cancelCallbacks();
        // The overridden submitPost also brings views to front and hides the thumbnail.
        submitPost();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                createFadeAnimator(topLayout, true));
        animatorSet.start();
        viewersText.setVisibility(View.GONE);
        likesLayout.setVisibility(View.GONE);
        postLayout.setVisibility(View.GONE);
        detailsView.setVisibility(View.GONE);
        topBarDetailsView.setVisibility(View.GONE);
        closeChatButton.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        newMessagesIndicator.setVisibility(View.GONE);
    }

    // Goes back in the web view history when possible; true only when there is no page to go back to.
    @Override
    public boolean isChatEnabled() {
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onMediaTapped() {
        // The base tap handling is skipped entirely while fullscreen.
        if (!isFullscreen()) {
            super.onMediaTapped();
        }
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
        // In sub-state 1 the container is in the corner, where ThumbnailLoadListener shows the
        // thumbnail, so it is shown again when leaving fullscreen.
        if (getSubState() == 1) {
            thumbnailView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void submitPost() {
        super.submitPost();
        bringViewsToFront();
        thumbnailView.setVisibility(View.GONE);
    }

    @Override
    protected int [] setupRecyclerView() {
        // Returns {screen width, screen height} from Helpers; animateToFullSize uses it as the
        // target size.
        return new int[]{Helpers.getScreenWidth(getContext()), Helpers.getScreenHeight(getContext())};
    }

    @Override
    protected int [] loadOlderMessages() {
        return new int[]{-1, -1};
    }

    @Override
    public void enterSubStateOne() {
        super.enterSubStateOne();
        animateToCorner(expandListener);
    }

    @Override
    public void expandMedia() {
        super.expandMedia();
        animateToFullSize(collapseListener);
    }

    private void animateBounds(int startWidth, int endWidth, int startHeight, int endHeight, float startX, float endX, Animator.AnimatorListener listener) {
        // When isValid is false nothing animates and neither listener fires, so the thumbnail
        // visibility stays as it was.
        if (isValid()) {
            AnimatorSet animator = new AnimatorSet();
            animator.addListener(listener);
            // Width, height and X run in one set, so the listener's start and end bracket all
            // three changes.
            animator.playTogether(
                    animateWidth(startWidth, endWidth),
                    animateHeight(startHeight, endHeight),
                    animateX(startX, endX));
            animator.start();
        }
    }

    private void animateToCorner(Animator.AnimatorListener listener) {
        // Example: a measured 1080x1920 container with a 24 px margin targets 360x320. targetX is
        // 1080 - 360 - 24 = 696, which puts the right edge at 1056, 24 px from the side.
        int targetWidth = getMediaContainer().getMeasuredWidth() / 3;
        int targetHeight = getMediaContainer().getMeasuredHeight() / 6;
        View container = getMediaContainer();
        float startX = container.getX();
        float targetX = getMediaContainer().getMeasuredWidth() - (container.getWidth() / 3) -
                getResources().getDimensionPixelSize(R.dimen.media_container_mini_right_margins);
        animateBounds(
                container.getMeasuredWidth(), targetWidth,
                container.getMeasuredHeight(), targetHeight,
                startX, targetX, listener);
    }

    private void animateToFullSize(Animator.AnimatorListener listener) {
        // The target is the full screen size at X 0. setupRecyclerView is called twice, each call
        // building a new array.
        int w = setupRecyclerView()[0];
        int h = setupRecyclerView()[1];
        animateBounds(
                getMediaContainer().getMeasuredWidth(), w,
                getMediaContainer().getMeasuredHeight(), h,
                getMediaContainer().getX(), 0, listener);
    }

    private class LinkWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Title, URL and button icons are refreshed both when a load starts and when it
            // finishes.
            progressBar.setVisibility(View.VISIBLE);
            titleView.setText(view.getTitle());
            urlView.setText(url);
            toggleLike();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Outside fullscreen, sub-state 1 leaves the corner layout alone; any other sub-state
            // re-enters state A. In fullscreen, state C is re-entered. Both pick the inner-page
            // variant once the history has a previous page.
            if (!isFullscreen()) {
                if (getSubState() != 1) enterStateA();
            } else {
                enterStateC();
            }
            progressBar.setVisibility(View.GONE);
            titleView.setText(view.getTitle());
            urlView.setText(url);
            toggleLike();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every clicked link itself. This keeps each
            // page in its history, which canGoBack, canGoForward and the buttons depend on.
            return false;
        }
    }

    /**
     * Each button gets its selector drawable when its direction is available and the disabled
     * drawable otherwise. With no history either way, both buttons are hidden and the URL bar
     * takes equal side margins.
     */
    private void toggleLike() {
        if (isValid()) {
            if (webView.canGoBack()) {
                backButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.link_post_left_back_btn_selector));
            } else {
                backButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.link_post_left_back_btn_disable));
            }

            if (webView.canGoForward()) {
                forwardButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.link_post_right_back_btn_selector));
            } else {
                forwardButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.link_post_right_back_btn_disable));
            }

            if (!webView.canGoBack() && !webView.canGoForward()) {
                applyNarrowUrlMargins();
            } else {
                refreshLikeCount();
            }
        }
    }

    private void refreshLikeCount() {
        // With a history to navigate, the left margin shrinks to the small size and both buttons
        // are shown. The margins are changed on the existing layout params object.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) urlLayout.getLayoutParams();
        layout.setMargins(getResources().getDimensionPixelOffset(R.dimen.link_url_left_margins_small),
                0,
                getResources().getDimensionPixelOffset(R.dimen.link_url_left_margins),
                0);

        backButton.setVisibility(View.VISIBLE);
        forwardButton.setVisibility(View.VISIBLE);
    }

    private void applyNarrowUrlMargins() {
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) urlLayout.getLayoutParams();
        layout.setMargins(getResources().getDimensionPixelOffset(R.dimen.link_url_left_margins),
                0,
                getResources().getDimensionPixelOffset(R.dimen.link_url_left_margins),
                0);

        backButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
    }

    @Override
    protected boolean isCollapsible() {
        // Always false for link posts.
        return false;
    }

}
