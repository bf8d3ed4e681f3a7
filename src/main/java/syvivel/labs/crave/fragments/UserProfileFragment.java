/*
 * Shows a user's profile: a header with avatar, cover, counts and bio above a paged stream of
 * posts, for either the signed-in user or another user named in the arguments. onCreate reads the
 * self and fullscreen flags. onCreateView then picks the header layout, creates the presenter that
 * pages the stream, restores the saved page cursor, and starts both the profile request and the
 * first stream page. Block and unblock go through confirmation dialogs and then requests, whose
 * callbacks in the same package write directly to followButton, user and menuView.
 */
package syvivel.labs.crave.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.PostBatch;
import syvivel.labs.crave.UserSession;
import syvivel.labs.crave.adapters.HeaderGifAdapter;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.ProfileMenuView;
import syvivel.labs.crave.customviews.ProfileUserImage;
import syvivel.labs.crave.customviews.StreamRecyclerView;
import syvivel.labs.crave.entities.Extras;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.requests.BlockUserRequest;
import syvivel.labs.crave.network.requests.ProfileRequest;
import syvivel.labs.crave.network.requests.UnblockUserRequest;
import syvivel.labs.crave.presenter.AnalyticsTracker;
import syvivel.labs.crave.presenter.ItemDetailPresenter;
import syvivel.labs.crave.presenter.LikePresenter;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.PathImageCache;
import syvivel.labs.crave.gif.PlaylistItem;
import syvivel.labs.crave.view.SearchView;

import com.squareup.picasso.Picasso;

public class UserProfileFragment extends BaseStreamFragment implements FollowButton.FollowListener, StreamRecyclerView.StreamRecyclerViewListener, PostBatch.StreamItemListener, SearchView {
    /**
     * Request code for the edit-profile screen; onActivityResult reloads only when a result with
     * this code comes back as RESULT_OK.
     */
    static final int CODE_EDIT_PROFILE = 10;

    private StreamRecyclerView streamView;
    /**
     * Adapter for the header and the stream items; it is null until onCreateView runs, which is
     * why getCount and onResume check it.
     */
    private HeaderGifAdapter adapter2;
    SwipeRefreshLayout refreshLayout;
    private ItemDetailPresenter presenter;
    /**
     * Profile being shown; null until EntityCache or a load provides it, and also written by the
     * block and unblock callbacks.
     */
    UserProfile user;
    /**
     * Assigned only in initOtherHeader, so it stays null on the own profile; onFollowStatusChanged
     * and the callbacks check for that.
     */
    FollowButton followButton;
    private TextView editButton;
    private LinearLayout noContentLayout;
    private TextView noContentText;

    private TextView activitiesCountText;
    private TextView followersCountText;
    private TextView followingCountText;
    private TextView fullNameText;
    private TextView oneLinerText;
    private ProfileUserImage userImage;
    private ImageView iconImage;
    private ImageView coverImage;
    private ImageView backButton;

    private RelativeLayout followersLayout;
    private RelativeLayout followingLayout;
    private RelativeLayout activitiesLayout;
    /**
     * Username whose profile and stream are loaded: taken from the session when isSelf, otherwise
     * from the userName argument.
     */
    String userName;
    String pictureUrl;
    private boolean isSelf = false;
    private boolean isFullscreen = false;

    View rootView;
    View headerView;
    /**
     * Exists only on another user's header and stays null on the own profile, so every use is
     * null-checked.
     */
    public ProfileMenuView menuView;
    private LikePresenter statsTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statsTracker = new LikePresenter(this);
        // Arguments are required here, as set by newSelfInstance or newInstance.
        isSelf = getArguments().getBoolean("self");
        isFullscreen = getArguments().getBoolean("fullscreen", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The cursor is kept in the arguments rather than outState, so onCreateView reads it back
        // as "page" when the view is rebuilt.
        getArguments().putString("page", presenter.getCursor());
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_userprofile, null);

        // The own profile uses the session username and a header with an edit button; other
        // profiles take username, name, picture and premium flag from the arguments.
        if (isSelf) {
            userName = CraveApplication.getCurrentUser().getUsername();
            initSelfHeader(inflater);
        } else {
            userName = getArguments().getString("userName");
            initOtherHeader(inflater);
        }

        // The presenter must exist before setCursor and loadStream use it below.
        presenter = new ItemDetailPresenter(userName, this);
        presenter.initStream(getContext(), this);

        adapter2 = new HeaderGifAdapter(rootView.getContext(), this, this);
        // The own profile starts with the ids held in EntityCache's first list; other profiles
        // start empty.
        adapter2.addItems(getCachedUserIds());


        presenter.setCursor(getArguments().getString("page"));
        // With no saved cursor, paging restarts from the first page, so the own profile's cached
        // id list is cleared.
        if (presenter.getCursor() == null && isSelf) {
            EntityCache.getFirstList().clear();
        }

        noContentLayout = (LinearLayout) rootView.findViewById(R.id.noContentMessageWithAction);
        noContentText = (TextView) rootView.findViewById(R.id.noContentMessage);
        streamView = (StreamRecyclerView) rootView.findViewById(R.id.recyclerView);

        streamView.setStreamRecyclerViewListener(this);
        adapter2.setShowHeader(true);
        adapter2.setHeaderFactory(new ProfileHeaderProvider(this));
        streamView.setAdapter(adapter2);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // When the userName argument is missing, only the stream loads.
        if (userName != null) {
            loadUser(userName);
        }

        loadStream();

        return rootView;
    }

    @Override
    protected HeaderGifAdapter getAdapter() {
        return adapter2;
    }

    @Override
    protected void reloadStream() {
        // Clearing the cursor and the adapter makes loadStream fetch the first page again; the
        // profile is requested again as well.
        presenter.setCursor((String) null);
        adapter2.clear();
        loadStream();
        loadUser(userName);
    }

    @Override
    public int getCount() {
        return adapter2 != null ? adapter2.getItemCount() : 0;
    }

    @Override
    public void onCollectionPageChanged(int pos, PostBatch.PostRef ref) {
        super.onCollectionPageChanged(pos, ref);
        presenter.addItem(ref);
    }

    @Override
    public void onNativeAdClicked(Extras extras) {

    }

    /**
     * Fills the header from the session at once, so name, cover and avatar show before the profile
     * request returns; the edit button is made visible only in bindUserInfo.
     */
    private void initSelfHeader(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.profile_header_layout_self, null);
        bindHeaderViews(headerView);

        fullNameText.setText(CraveApplication.getCurrentUser().getFullName());
        loadCover(CraveApplication.getCurrentUser().getCoverPhoto());
        loadAvatar(CraveApplication.getCurrentUser().getPicture(), CraveApplication.getCurrentUser().getProfile().isPremium());

        editButton = (TextView) headerView.findViewById(R.id.btnEdit);
        editButton.setOnClickListener(new EditProfileClickListener(this));
    }

    private void initOtherHeader(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.profile_header_layout, null);

        // The menu is wired here because only this header has one; bindHeaderViews does not touch
        // it.
        menuView = (ProfileMenuView) headerView.findViewById(R.id.imgMenuDots);
        menuView.setProfileViewListener(new ProfileMenuListener(this));


        bindHeaderViews(headerView);

        String fullname = getArguments().getString("fullname");
        String pictureUrl = getArguments().getString("pictureUrl");
        boolean hasPremiumBadge = getArguments().getBoolean("premium");

        // A failure while setting the name or the avatar from the arguments is logged, leaving the
        // header partly filled instead of stopping view creation.
        try {
            fullNameText.setText(fullname);
            loadAvatar(pictureUrl, hasPremiumBadge);
        } catch (Exception e) {
            Log.e("UserProfileFragment", "error:", e);
        }

        followButton = (FollowButton) headerView.findViewById(R.id.btnFollow);
    }

    private void bindHeaderViews(View parent) {
        followersCountText = (TextView) parent.findViewById(R.id.txtFollowers);
        followingCountText = (TextView) parent.findViewById(R.id.txtFollowing);
        activitiesCountText = (TextView) parent.findViewById(R.id.txtActivities);
        fullNameText = (TextView) parent.findViewById(R.id.txtFullName);
        oneLinerText = (TextView) parent.findViewById(R.id.txtOneLiner);
        userImage = (ProfileUserImage) parent.findViewById(R.id.imgUser);
        iconImage = (ImageView) parent.findViewById(R.id.imgIcon);
        coverImage = (ImageView) parent.findViewById(R.id.imgCover);

        followersLayout = (RelativeLayout) parent.findViewById(R.id.followersLayout);
        followingLayout = (RelativeLayout) parent.findViewById(R.id.followingLayout);
        activitiesLayout = (RelativeLayout) parent.findViewById(R.id.activitiesLayout);
        // Looks this up in the headerView field rather than parent; both callers pass headerView,
        // so they are the same view.
        backButton = (ImageView) headerView.findViewById(R.id.btnBack);
        backButton.setOnClickListener(new BackClickListener2(this));
        userImage.setOnClickListener(new AvatarClickListener(this));
        activitiesLayout.setOnClickListener(new OpenUserClickListener(this));
        followingLayout.setOnClickListener(new FollowingClickListener(this));
        followersLayout.setOnClickListener(new FollowersClickListener(this));
    }


    /**
     * Copies counts, bio and name into the header; it does nothing until user is set.
     */
    private void bindUserInfo() {
        if (user != null) {
            if (isSelf) {
                editButton.setVisibility(View.VISIBLE);
            }
            followersCountText.setText(user.getFollowers());
            followingCountText.setText(user.getFollowing());
            activitiesCountText.setText(String.valueOf(user.getActivity()));
            oneLinerText.setText(user.getBio());
            fullNameText.setText(user.getFullName());
        }
    }

    /**
     * Shows any cached record from EntityCache right away, then always requests fresh data, which
     * ProfileLoadCallback handles.
     */
    private void loadUser(String username) {
        user = EntityCache.getRecord(username);
        if (user != null) {
            updateProfileViews();
        }

        send(ProfileRequest.create(username), new ProfileLoadCallback(this));
    }

    final void updateProfileViews() {
        if (user != null) {
            // Other profiles bind the follow button to this user and listen for changes; the own
            // profile copies cover and picture back into the session.
            if (!isSelf) {
                followButton.setUser(user);
                followButton.setFollowingStatus(user.getFollowStatus());
                followButton.setOnFollowingStateChangedListener(this);
            } else {
                // Update local user storage with this profiles data
                UserSession session = CraveApplication.getCurrentUser();
                session.setCoverPhoto(user.getCoverPhoto());
                session.setPicture(user.getPicture());
            }

            if (menuView != null) {
                menuView.setUserProfile(user);
                // The menu appears only for profiles that are neither the current user nor
                // members; nothing here hides it again.
                if (!CraveApplication.isProfileOfCurrentUser(user) && !user.isMember()) {
                    menuView.setVisibility(View.VISIBLE);
                }
            }

            loadAvatar(user.getPicture(), user.isPremium());
            loadCover(user.getCoverPhoto());

            // Members show the verification icon. For others the same view shows a red-tinted
            // block icon, visible only while the user is blocked: a blocked non-member shows it,
            // an unblocked one hides it.
            if (user.isMember()) {
                iconImage.setImageResource(R.drawable.profile_verafication_icon);
                iconImage.setVisibility(View.VISIBLE);
            } else {
                iconImage.setColorFilter(0xffff0000, PorterDuff.Mode.MULTIPLY);
                iconImage.setImageResource(R.drawable.general_post_source_indicators_side_menu_block);
                iconImage.setVisibility(user.isBlocked() ? View.VISIBLE : View.GONE);
            }

            bindUserInfo();
        }
    }

    /**
     * Own-profile arguments: an empty item list, no page cursor, and fullscreen left false.
     */
    public static UserProfileFragment newSelfInstance() {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("self", true);
        args.putStringArrayList("items", new ArrayList<String>());
        args.putString("page", null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The full name and picture URL let the header fill before the profile request returns;
     * fullscreen is set to true.
     */
    public static UserProfileFragment newInstance(String userName, String fullname, String pictureUrl) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("self", false);
        args.putString("fullname", fullname);
        args.putString("userName", userName);
        args.putBoolean("fullscreen", true);
        args.putString("pictureUrl", pictureUrl);

        args.putStringArrayList("items", new ArrayList<String>());
        args.putString("page", null);
        fragment.setArguments(args);

        return fragment;
    }

    private void loadStream() {
        presenter.loadNext();
    }

    final void showLoadError() {
        DialogUtils.showDialog(rootView.getContext(), R.string.error_title_sorry,
                R.string.error_get_profile, R.string.error_ok, new ErrorDialogCallback(this));
    }

    /**
     * Only switches the adapter to its loading state; the string is not used.
     */
    @Override
    public void showQuery(String error) {
        adapter2.setLoading(true);
    }

    /**
     * Ends loading and any refresh, then shows the profile error dialog; the argument is not used.
     */
    @Override
    public void showResultCount(int streamId) {
        adapter2.setLoading(false);
        stopRefreshing();
        showLoadError();
    }

    private void stopRefreshing() {
        // Touches the spinner only while a pull-to-refresh is running.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled edit, leaves the screen as it is.
        if (requestCode == CODE_EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
            reloadStream();
        }
    }

    @Override
    protected String getLogsTag() {
        return "UserProfileFragment";
    }

    /**
     * A null or empty URL leaves the current avatar unchanged. Otherwise the Picasso cache entry
     * for the normalized URL is cleared first, so a changed picture at the same URL is fetched
     * again. The premium badge shows only when both the user and the server configuration allow
     * it.
     */
    private void loadAvatar(String pictureUrl, boolean hasPremiumBadge) {
        if (!TextUtils.isEmpty(pictureUrl)) {
            this.pictureUrl = pictureUrl;
            Picasso.with(rootView.getContext()).invalidate(PathImageCache.normalizeUrl(pictureUrl));

            userImage.setPremium(hasPremiumBadge && ServerConfiguration.getInstance().isPremiumEnabled());
            Picasso.with(rootView.getContext()).load(pictureUrl).centerCrop().fit().noFade().transform(userImage.getImageTransformation()).placeholder(R.drawable.general_male_placeholder).error(R.drawable.general_male_placeholder).into(userImage.getImageView());
        }
    }

    /**
     * With a URL, the cached copy is cleared and the default cover is used on failure; without
     * one, the default cover drawable loads directly.
     */
    private void loadCover(String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            Picasso.with(rootView.getContext()).invalidate(PathImageCache.normalizeUrl(coverUrl));
            Picasso.with(rootView.getContext()).load(coverUrl).noFade().fit().fit().centerCrop().error(R.drawable.profile_default_cover_bg).into(coverImage);
        } else {
            Picasso.with(rootView.getContext()).load(R.drawable.profile_default_cover_bg).noFade().fit().fit().centerCrop().placeholder(R.drawable.profile_default_cover_bg).error(R.drawable.profile_default_cover_bg).into(coverImage);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the items, then reports the visible range again; a position of -1 means nothing
        // is laid out yet, so nothing is reported.
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }

        if (streamView != null) {
            int startPos = streamView.getFirstVisibleItemPosition();
            int endPos = streamView.getLastVisibleItemPosition();
            if (startPos != -1 && endPos != -1) {
                onVisibleRangeChanged(startPos, endPos);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // The presenter is null only if the view was never created.
            presenter.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFollowStatusChanged(UserProfile user) {
        super.onFollowStatusChanged(user);
        // The own profile has no follow button to update.
        if (followButton != null) {
            followButton.setFollowingStatus(user.getFollowStatus());
        }
    }

    @Override
    public void showSuggestions(List<String> ids) {
        adapter2.setLoading(false);
        adapter2.addItems(ids);
        refreshLayout.setRefreshing(false);
        // The empty-state message is hidden only once the adapter holds more than one item.
        if (adapter2.getItemCount() > 1) {
            noContentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContentUpdate(PlaylistItem playlist) {
        adapter2.broadcastUpdate(playlist);
    }

    @Override
    public void onScrolled() {
        // Scrolling asks the presenter for the next stream page.
        loadStream();
    }

    @Override
    public void onVisibleRangeChanged(int startPosition, int endPosition) {
        // Hands the visible refs to the presenter and logs one stream_view event per ref id.
        List<PostBatch.PostRef> refs = getAdapter().collectRefs(startPosition, endPosition);
        if (refs != null && !refs.isEmpty()) {
            presenter.addItems(refs);
        }

        for (PostBatch.PostRef ref: refs) {
            AnalyticsTracker.getInstance().trackEvent("stream_view", ref.getId(), null);
        }
    }

    void sendUnblockRequest(UserProfile profile) {
        // The callback keeps the profile so it can remove that username from the blocklist.
        send(UnblockUserRequest.create(profile.getUsername()), new UnblockRequestCallback(this, profile));
    }

    void confirmUnblock(UserProfile profile) {
        // The trimmed full name goes into the dialog text; ActionCallback is bound to this
        // profile.
        DialogUtils.showUnblockConfirm(getActivity(), profile.getFullName().trim(), new ActionCallback(this, profile));
    }

    void confirmBlock(UserProfile profile) {
        // Members get a different confirmation dialog from other users; each dialog's callback is
        // bound to the profile.
        if (CraveApplication.isCurrentUserMember()) {
            DialogUtils.showBlockArtistConfirm(getActivity(), profile.getFullName().trim(), new UnblockDialogCallback(this, profile));
        } else {
            DialogUtils.showBlockConfirm(getActivity(), profile.getFullName().trim(), new ToggleCallback(this, profile));
        }
    }

    void showUnblockSuccessDialog(UserProfile profile) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        // Puts the full name in place of %s in the message by plain text replacement.
        builder.content(getString(R.string.unblock_success_message).replace("%s", profile.getFullName()));
        builder.title(R.string.unblock_success_title);
        builder.positiveText(R.string.menu_ok);
        builder.callback(new EmptyDialogCallback(this));
        builder.show();

    }

    void showToast(String message, boolean shouldShow) {
        // Skips the message when the fragment is detached or has no context, since a request
        // callback can return after the screen is gone.
        if (isAdded() && getContext() != null) {
            DialogUtils.showBlockResult(getContext(), message, shouldShow);
        }
    }

    void requestBlockState(UserProfile user, boolean isBlocked) {
        // The isBlocked flag goes both into the request and into the callback, which passes it on
        // to showToast.
        send(BlockUserRequest.create(user.getUsername(), isBlocked), new BlockRequestCallback(this, user, isBlocked));
    }

    final List<String> getCachedUserIds() {
        // The own profile reuses EntityCache's first list; any other profile gets a new empty
        // list.
        return isSelf ? EntityCache.getFirstList() : new ArrayList<String>();
    }
}
