/*
 * Shows a pageable list of usernames whose source is picked by a list type, a meta value and an
 * optional filter, all carried in the fragment arguments. onCreate reads those arguments, and
 * onCreateView builds the views and adapter, attaches a swipe-refresh listener and a fetch-more
 * listener, and starts the first fetch. Each fetch builds a request for the current page token and
 * sends it with ListResponseCallback, which parses the reply, caches the profiles, appends their
 * usernames to the shared items list and stores the next page token. The fetching flag and the
 * page string together stop overlapping requests and end paging once the token is empty. Block and
 * unblock taps from rows become POST requests, and follow taps go to follow and unfollow.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import syvivel.labs.crave.activities.UserProfileActivity;
import syvivel.labs.crave.adapters.BlockedUsersAdapter;
import syvivel.labs.crave.adapters.UserListAdapter;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.customviews.BlockButton;
import syvivel.labs.crave.customviews.ErrorLayout;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.StreamListView;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.UserProfileList;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.BlockUserRequest;
import syvivel.labs.crave.network.requests.BlocklistRequest;
import syvivel.labs.crave.network.requests.CommentersRequest;
import syvivel.labs.crave.network.requests.FollowersRequest;
import syvivel.labs.crave.network.requests.FollowingRequest;
import syvivel.labs.crave.network.requests.LikersRequest;
import syvivel.labs.crave.network.requests.PollVoters;
import syvivel.labs.crave.network.requests.QuizVoters;
import syvivel.labs.crave.network.requests.RepostersRequest;
import syvivel.labs.crave.network.requests.UnblockUserRequest;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.FollowingUserResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.PlaylistItem;

public class UsersListFragment extends BaseFragment implements UserListAdapter.UserSelectListener,
        PositionCallbacks.Listener, BlockButton.BlockingStateListener,
        FollowButton.FollowListener {
    private ListType listType;
    protected UserListAdapter adapter;
    protected StreamListView list;
    private ErrorLayout errorLayout;
    private String meta;
    private String filter;
    /**
     * Next page token: null means nothing fetched yet and becomes "1", an empty string means no
     * more pages, and any other value must parse as an integer; it is replaced by the response
     * message after each successful fetch.
     */
    protected String page;
    /**
     * The adapter is given this same list, so appending usernames here and notifying the adapter
     * updates the rows.
     */
    protected List<String> items;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyMessage;
    private FollowingUserResponse response;
    /**
     * Set in prepareFetch and cleared on success or error; while it is true, fetchPage does
     * nothing.
     */
    protected boolean fetching;
    protected Context context;
    private View rootView;

    @Override
    public void onAction(int position, PlaylistItem item) {
    }

    @Override
    public void onItemAdded(int position, PlaylistItem item) {
    }

    /**
     * The list type is stored by ordinal, so reordering ListType changes how saved arguments are
     * read back. Null meta or type throws; filter may be null.
     */
    public static UsersListFragment newInstance(ListType type, String meta, String filter) {
        UsersListFragment f = new UsersListFragment();
        Bundle args = new Bundle();
        if (meta == null || type == null) {
            throw new IllegalStateException("Meta and list type should not be null.");
        }
        args.putString("meta", meta);
        args.putInt("list_type", type.ordinal());
        args.putString("filter", filter);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onFollowRequested(FollowButton followButton, UserProfile userProfile) {
        follow(followButton, userProfile, this);
    }

    @Override
    public void onUnfollowRequested(FollowButton followButton, UserProfile userProfile) {
        unfollow(followButton, userProfile, this);
    }

    protected void readArguments() {
        meta = getArguments().getString("meta", "");
        filter = getArguments().getString("filter", "");
        // The ordinal stored by newInstance indexes back into values(); a missing key gives
        // FOLLOWING, ordinal 0.
        listType = ListType.values()[getArguments().getInt("list_type", 0)];
    }

    @Override
    public void onFollowStatusChanged(UserProfile userProfile) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBlock(final BlockButton button, final UserProfile entity) {
        // Sent as a POST with a callback that holds this fragment, the button and the profile.
        final BlockUserRequest request = BlockUserRequest.create(entity.getUsername(), false);
        request.setPost(true);
        send(request, new BlockRequestCallback2(this, button, entity));
    }

    @Override
    public void onUnblock(final BlockButton button, final UserProfile entity) {
        final UnblockUserRequest request = UnblockUserRequest.create(entity.getUsername());
        request.setPost(true);
        send(request, new UnblockRequestCallback2(this, button, entity));
    }

    /**
     * A reply can arrive after the fragment is detached, so the result dialog is skipped when it
     * is not added or has no context.
     */
    final void showBlockedState(UserProfile entity) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        DialogUtils.showBlockResult(getContext(), entity.getFullName(), false);
    }

    final void showUnblockedState(UserProfile entity) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        DialogUtils.showUnblockResult(getContext(), entity.getFullName());
    }

    /**
     * Constant order matters because ordinals are stored in the arguments; SEARCH builds no
     * request in buildRequest.
     */
    public enum ListType {
        FOLLOWING, FOLLOWERS, VOTERS, ANSWERS, BLOCKED, COMMENTERS, REPOSTERS, LIKERS, SEARCH
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_users_list, null);
        context = rootView.getContext();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        refreshLayout.setOnRefreshListener(new RefreshListener2(this));
        errorLayout = (ErrorLayout) rootView.findViewById(R.id.errorLayout);
        errorLayout.setVisibility(View.GONE);
        emptyMessage = (TextView) rootView.findViewById(R.id.notContentMessage);
        list = (StreamListView) rootView.findViewById(R.id.lstUsers);
        errorLayout = (ErrorLayout) rootView.findViewById(R.id.errorLayout);
        items = new ArrayList<>();
        // BLOCKED lists use the blocked-users adapter, which is given this fragment twice; every
        // other type gets the plain adapter with follow callbacks routed here.
        if (listType != null && listType.equals(ListType.BLOCKED)) {
            emptyMessage.setText(R.string.no_blocked_users);
            adapter = new BlockedUsersAdapter(context, items, this, this);
        } else {
            adapter = new UserListAdapter(context, items, this);
            adapter.setFollowListener(this);
        }
        list.setAdapter(adapter);
        list.setFetchMoreItemsListener(new FetchMoreListener2(this));
        // On first creation page is null, so prepareFetch turns it into "1" and the first page is
        // requested.
        fetchPage();
        return rootView;
    }

    @Override
    public void onUserSelected(UserProfile user) {
        if (user != null) {
            Intent intent = UserProfileActivity.createProfileIntent(getActivity(), user.getUsername(),
                    user.getFullName(), user.getPicture());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.search_title_users);
    }

    /**
     * Marks a fetch as started and decides whether it may run: a null page becomes "1", and an
     * empty page resets the flag and returns false. For page "3", nextPage is 3, which is above 1,
     * so the list is put into its fetching state; for page "1" it is not.
     */
    protected boolean prepareFetch() {
        fetching = true;
        if (page == null) {
            page = "1";
        }

        if ("".equals(page)) {
            fetching = false;
            return false;
        } else {
            if (page != null && !"".equals(page)) {
                int nextPage = Integer.valueOf(page);
                if (nextPage > 1) {
                    list.setFetching(true);
                }
            }

            return true;
        }
    }

    protected void fetchPage() {
        // The flag stays true until ListResponseCallback clears it.
        if (fetching) {
            return;
        }

        if (!prepareFetch()) {
            return;
        }

        send(buildRequest(), new ListResponseCallback());
    }

    /**
     * Only FOLLOWERS lists reveal the empty message; other types show nothing when no users came
     * back.
     */
    protected void showEmptyMessage() {
        if (listType == ListType.FOLLOWERS) {
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getResults reads users from the response kept here, so this must run before getResults.
     */
    protected ApiResponse parseResponse(JSONObject object) {
        response = new FollowingUserResponse(object);
        return response;
    }

    protected UserProfileList getResults() {
        if (response != null && response.getUsers() != null) {
            return response.getUsers();
        }

        return null;
    }

    protected RequestBuilder buildRequest() {
        RequestBuilder request = null;

        // For SEARCH the request stays null and null is returned.
        switch (listType) {
            case FOLLOWING:
                request = FollowingRequest.create(meta, page);
                break;
            case FOLLOWERS:
                request = FollowersRequest.create(meta, page);
                break;
            case COMMENTERS:
                request = CommentersRequest.create(meta, page);
                break;
            case REPOSTERS:
                request = RepostersRequest.create(meta, page, filter);
                break;
            case LIKERS:
                request = LikersRequest.create(meta, page);
                break;
            case VOTERS:
                request = PollVoters.create(meta, page);
                break;
            case ANSWERS:
                request = QuizVoters.create(meta, page);
                break;
            case BLOCKED:
                request = BlocklistRequest.create(page);
                break;
            case SEARCH:
                break;
        }

        return request;
    }

    protected void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getLogsTag() {
        return "UsersListFragment";
    }

    protected class ListResponseCallback implements ResponseListener {

        public ListResponseCallback() {

        }

        @Override
        public void onError(Exception error) {
            // Resets the spinner, the fetching flag and the list's fetching state so a later fetch
            // can start.
            refreshLayout.setRefreshing(false);
            fetching = false;
            list.setFetching(false);
            emptyMessage.setVisibility(View.GONE);
            // A failure on a later page, such as page "2", keeps the loaded rows and shows the
            // list's error footer; on page "1" or null the full error layout is shown instead.
            if (page != null && Integer.valueOf(page) > 1) {
                list.showErrorFooter();
                errorLayout.setVisibility(View.GONE);
            } else {
                showError();
            }
        }

        @Override
        public void onSuccess(JSONObject object) {
            refreshLayout.setRefreshing(false);

            // Calls the overridable parser, which also stores the response for getResults.
            ApiResponse response = parseResponse(object);
            if (!response.hasError()) {
                errorLayout.setVisibility(View.GONE);
                list.setFetching(false);
                fetching = false;
                // The response message carries the next page token; a null token becomes "" below,
                // which makes prepareFetch refuse any further fetch.
                page =  response.getMessage();
                if (getResults() != null) {
                    EntityCache.putItemsFrom(getResults());
                    // Profiles go into EntityCache before their usernames are appended, so items
                    // grows across pages and holds only usernames.
                    items.addAll(getResults().getUsernames());
                    adapter.notifyDataSetChanged();
                }
                if (items.size() > 0) {
                    emptyMessage.setVisibility(View.GONE);
                } else {
                    showEmptyMessage();
                }

                if (page == null) {
                    page = "";
                }
            } else {
                // A reply flagged as an error takes the same path as a network failure; passing
                // null works because onError never reads its argument.
                onError(null);
            }

        }
    };

}
