/*
 * Lists suggested users in a paged list and handles follow, profile and thumbnail actions from its
 * rows. Paging uses a string cursor: null means start at page "1", and an empty string means there
 * are no more pages. The loading flag keeps a second request from starting while one is in flight.
 * loadPage sends the request with this fragment as listener; onSuccess stores the next cursor and
 * appends users, and onError shows a footer or the full error view. The refresh and fetch-more
 * listeners drive loadPage through the package-visible fields.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import syvivel.labs.crave.adapters.UsersDiscoveryAdapter;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.customviews.ErrorLayout;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.customviews.StreamEntityThumbnail;
import syvivel.labs.crave.customviews.StreamListView;
import syvivel.labs.crave.entities.Timeline;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.requests.DiscoveryUsersRequest;
import syvivel.labs.crave.network.response.FollowingListResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.PlaylistItem;

public class UserDiscoveryFragment extends BaseFragment implements PositionCallbacks.Listener,
        FollowButton.FollowListener, LinkableTextView.LinkListener,
        StreamEntityThumbnail.ThumbnailClickListener, ResponseListener {

    private View view;
    private Context context;
    SwipeRefreshLayout refreshLayout;
    private List<Timeline> items;
    private StreamListView listView;
    UsersDiscoveryAdapter adapter;
    /**
     * Cursor for the next request: null before the first load or after a refresh, and empty once a
     * response carries no next cursor.
     */
    String nextPage;
    private ErrorLayout errorLayout;
    /**
     * Set in loadPage and cleared in both response callbacks.
     */
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_discovery_user, null);
        context = view.getContext();
        listView = (StreamListView) view
                .findViewById(R.id.lstUserDiscovery);
        errorLayout = (ErrorLayout) view
                .findViewById(R.id.errorLayout);
        // The error layout stays hidden until a load fails while the list is empty.
        hideError();
        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipeRefreshLayout);
        items = new ArrayList<Timeline>();

        refreshLayout.setOnRefreshListener(new DiscoveryRefreshListener(this));
        // This fragment acts as the adapter's follow, link and thumbnail listener.
        adapter = new UsersDiscoveryAdapter(context, items, this,
                this, this);
        listView.setAdapter(adapter);
        listView.setFetchMoreItemsListener(new DiscoveryFetchMoreListener(this));

        // A fragment that is not visible defers its first load with markPending.
        if (isVisibleToUser()) {
            loadContent();
        } else {
            markPending();
        }

        return view;
    }

    @Override
    protected void loadContent() {
        loadPage();
    }

    final void loadPage() {
        // A first call, or one after a refresh, sends page "1".
        if (nextPage == null) {
            nextPage = "1";
        }

        // An exhausted cursor only stops the refresh spinner and sends nothing.
        if (nextPage.isEmpty()) {
            refreshLayout.setRefreshing(false);
        } else if (!loading){
            loading = true;
            listView.setFetching(true);
            send(DiscoveryUsersRequest.create(nextPage),
                    this);
        }


    }

    public static UserDiscoveryFragment newInstance() {
        UserDiscoveryFragment f = new UserDiscoveryFragment();
        return f;
    }

    @Override
    public void onError(final Exception e) {
        com.h.a.a.Log.e("UserDiscoveryFragment", "Error: ", e);
        refreshLayout.setRefreshing(false);
        loading = false;
        // Rows already shown stay in place with an error footer; an empty list shows the full
        // error layout instead.
        if (adapter.getCount() > 0) {
            listView.showErrorFooter();
        } else {
            showError();
            listView.setFetching(false);
        }

    }

    @Override
    public void onSuccess(JSONObject object) {
        hideError();
        refreshLayout.setRefreshing(false);
        loading = false;
        listView.setFetching(false);
        FollowingListResponse response = new FollowingListResponse(object);
        // The response's message field holds the next page cursor; null becomes empty so later
        // loadPage calls stop.
        this.nextPage = response.getMessage();
        if (this.nextPage == null) {
            this.nextPage = "";
        }
        // Users are appended, so a refresh has to clear the adapter first, which the refresh
        // listener does.
        adapter.appendItems(response.getUsers());
    }

    @Override
    public void onNameClick(String displayName, String userName) {
        showProfileActivity(userName);
    }

    @Override
    public void onUserListClick(String postId, UsersListFragment.ListType listType) {
        /* Nothing to do here */
    }

    @Override
    public void onObjectClick(Object object) {
        /* Nothing to do here */
    }

    @Override
    public void onThumbnailClicked(String postId) {
        showDetailsView(postId);
    }

    @Override
    public void onFollowRequested(FollowButton followButton, UserProfile user) {
        // Delegates to the base follow with this fragment passed as the listener.
        follow(followButton, user, this);
    }

    @Override
    public void onUnfollowRequested(FollowButton followButton, UserProfile user) {
        unfollow(followButton, user, this);
    }

    protected void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    protected void hideError() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected String getLogsTag() {
        return "UserDiscoveryFragment";
    }

    @Override
    public void onFollowStatusChanged(UserProfile user) {
        if (adapter != null) {
            // Redraws every row so the follow buttons match the new status.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAction(int position, PlaylistItem item) {
    }

    @Override
    public void onItemAdded(int position, PlaylistItem item) {
    }
}
