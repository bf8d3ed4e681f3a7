/*
 * Discovery screen built on the shared stream fragment: it supplies a ServerConfigurationLoader as
 * its presenter and, once the view exists, turns on the list header, whose view
 * DiscoveryHeaderFactory inflates and stores in headerView.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.presenter.StreamPresenter;
import syvivel.labs.crave.presenter.ServerConfigurationLoader;

public class ContentDiscoveryFragment extends StreamFragment {

    /**
     * Set by DiscoveryHeaderFactory each time the header holder is created; null until then.
     */
    View headerView;

    public ContentDiscoveryFragment() {

    }

    @Override
    protected StreamPresenter createPresenter() {
        return new ServerConfigurationLoader(this);
    }

    /**
     * Starts with an empty item list and no page in the arguments, so the first load begins from
     * nothing.
     */
    public static ContentDiscoveryFragment newInstance() {
        ContentDiscoveryFragment fragment = new ContentDiscoveryFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("items", new ArrayList<String>());
        args.putString("page", null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSuggestions(List<String> items) {
        super.showSuggestions(items);

    }

    @Override
    protected String getLogsTag() {
        return "ContentDiscoveryFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAdapter().setShowHeader(true);
        getAdapter().setHeaderFactory(new DiscoveryHeaderFactory(this));
    }
}
