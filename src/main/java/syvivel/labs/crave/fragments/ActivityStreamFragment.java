/*
 * Shows one of three activity feeds in a swipe-to-refresh list, picked by a stream type stored as
 * an ordinal in the fragment arguments. onCreateView wires the adapter, the refresh listener and
 * the fetch-more listener, then loads at once if the fragment is visible and otherwise calls
 * markPending. Loading runs through fetchStream, which builds a type-specific request from the
 * current paging cursor and sends it with a page callback. Name, user-list, follow and object
 * clicks from list rows are passed on to the base fragment's navigation and follow helpers.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.khittv.khittv.R;

import java.util.ArrayList;

import syvivel.labs.crave.adapters.ActivityAdapter;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.customviews.StreamListView;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.gif.PlaylistItem;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.ActivityFollowingRequest;
import syvivel.labs.crave.network.requests.ActivityYouRequest;
import syvivel.labs.crave.network.requests.ActivityMeRequest;

public class ActivityStreamFragment extends BaseFragment implements
        PositionCallbacks.Listener, FollowButton.FollowListener, LinkableTextView.LinkListener {


    /**
     * newInstance stores the ordinal of these constants, so reordering them changes which stream a
     * stored argument bundle maps to.
     */
    public enum StreamType {
        FOLLOWING, YOU, ME
    }

    SwipeRefreshLayout refreshLayout;
    StreamListView streamList;
    ActivityAdapter adapter;
    /**
     * Paging cursor passed to every request; null still lets fetchStream send a request, while
     * exactly "" makes it do nothing.
     */
    String cursor;

    private StreamType streamType;

    private View rootView;
    private Context context;

    /**
     * Stores the type as its ordinal along with the title and username; the username is read only
     * when building ME requests.
     */
    public static ActivityStreamFragment newInstance(StreamType type, String title, String username) {
        ActivityStreamFragment fragment = new ActivityStreamFragment();
        Bundle args = new Bundle();
        args.putInt("type", type.ordinal());
        args.putString("title", title);
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_activity, null);
        context = rootView.getContext();

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        streamList = (StreamListView) rootView.findViewById(R.id.lstActivity);

        // The type must be resolved here, before adapterModeFor and fetchStream switch on it; an
        // ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        streamType = StreamType.values()[getArguments().getInt("type")];

        adapter = new ActivityAdapter(rootView.getContext(), streamType, adapterModeFor(),
                new ArrayList<>(), this, this);
        adapter.setNotificationContentClickListener(new DetailsNavigator(this));

        streamList.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        refreshLayout.setOnRefreshListener(new ReloadRefreshListener(this));
        streamList.setFetchMoreItemsListener(new ListFetchListener(this));

        // When the fragment is not visible, no request is sent here; markPending records the load
        // in the base fragment instead.
        if (isVisibleToUser()) {
            loadContent();
        } else {
            markPending();
        }
        return rootView;
    }

    @Override
    protected void loadContent() {
        fetchStream();
    }

    @Override
    public String getTitle() {
        return getArguments().getString("title");
    }


    @Override
    public void onAction(int pos, PlaylistItem video) {
    }

    @Override
    public void onItemAdded(int pos, PlaylistItem video) {
    }


    @Override
    public void onNameClick(String prefix, String username) {
        showProfileActivity(username);
    }

    @Override
    public void onUserListClick(String username, UsersListFragment.ListType type) {
        // The third argument is always "following", whatever list type the row asked for.
        showUserListActivity(username, type, "following");
    }

    @Override
    public void onObjectClick(Object object) {
        // Null objects are ignored; any other object is identified to the details view by its
        // toString value.
        if (object != null) {
            showDetailsView(object.toString());
        }
    }

    @Override
    public void onFollowRequested(FollowButton button, UserProfile user) {
        follow(button, user, this);
    }

    @Override
    public void onUnfollowRequested(FollowButton button, UserProfile user) {
        unfollow(button, user, this);
    }

    @Override
    public void onFollowStatusChanged(UserProfile user) {
        // Redraws every row, so each row showing this user picks up the new follow state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * YOU maps to CONTENT; FOLLOWING, ME and the default case all map to USER.
     */
    private ActivityAdapter.ViewMode adapterModeFor() {
        ActivityAdapter.ViewMode mode;
        switch (streamType) {
            case FOLLOWING:
                mode = ActivityAdapter.ViewMode.USER;
                break;
            case YOU:
                mode = ActivityAdapter.ViewMode.CONTENT;
                break;
            case ME:
                mode = ActivityAdapter.ViewMode.USER;
                break;
            default:
                mode = ActivityAdapter.ViewMode.USER;
        }
        return mode;
    }


    final void fetchStream() {
        // The check is only against "", so a null cursor still fetches. For example, cursor null
        // with type ME builds ActivityMeRequest.create(null, username).
        if (!"".equals(cursor)) {
            RequestBuilder request = null;
            switch (streamType) {
                case FOLLOWING:
                    request = ActivityFollowingRequest.create(cursor);
                    break;
                case YOU:
                    request = ActivityYouRequest.create(cursor);
                    break;
                case ME:
                    request = ActivityMeRequest.create(cursor, getArguments()
                            .getString("username"));
                    break;
            }
            // The list is marked as fetching before the request is sent.
            streamList.setFetching(true);
            send(request, new PageResponseCallback(this));
        }
    }
}
