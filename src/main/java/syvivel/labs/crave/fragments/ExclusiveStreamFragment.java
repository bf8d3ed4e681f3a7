/*
 * Stream fragment for the "exclusive" stream, backed by a ProfileListPresenter. createPresenter
 * builds that presenter and keeps it in a field, so getPresenter returns the same instance
 * afterwards; before createPresenter runs, getPresenter returns null.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;

import java.util.ArrayList;

import syvivel.labs.crave.presenter.ProfileListPresenter;
import syvivel.labs.crave.presenter.StreamPresenter;

public class ExclusiveStreamFragment extends StreamFragment {

    private ProfileListPresenter exclusivePresenter;

    @Override
    protected String getStreamName() {
        return "exclusive";
    }

    /**
     * Arguments start with an empty item list, a null page and stream id 0.
     */
    public static ExclusiveStreamFragment newInstance(String streamTitle) {
        ExclusiveStreamFragment stream = new ExclusiveStreamFragment();
        Bundle args = new Bundle();
        args.putString("stream_title", streamTitle);
        args.putStringArrayList("items", new ArrayList<String>());
        args.putString("page", null);
        args.putInt("stream_id", 0);
        stream.setArguments(args);
        return stream;
    }

    @Override
    protected StreamPresenter createPresenter() {
        exclusivePresenter = new ProfileListPresenter(this);
        return exclusivePresenter;
    }

    @Override
    public StreamPresenter getPresenter() {
        return exclusivePresenter;
    }
}
