/*
 * Displays one image full screen, loaded with Picasso from either a network URL or a local file
 * path. When a cached stream entity is found, it also shows a footer with like, repost and comment
 * counts. The factories store the URL and, optionally, an entity id in the arguments, and
 * onCreateView looks that id up in EntityCache. The back button and a downward swipe both report,
 * through BackClickListener and GesturesListener, to the single ImageViewListener set with
 * setListener.
 */
package syvivel.labs.crave.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import java.io.File;

import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.customviews.AnimationImageView;
import syvivel.labs.crave.customviews.CardMediaFooterView;
import syvivel.labs.crave.customviews.GesturesRelativeLayout;
import syvivel.labs.crave.customviews.PostFooterView;
import syvivel.labs.crave.customviews.TouchImageView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.presenter.LikePresenter;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.PlaylistItem;

/**
 * Image view
 */
public class ImageViewFragment extends BaseFragment implements
        PositionCallbacks.Listener, PostFooterView.PostFooterListener {

    GesturesRelativeLayout rootLayout;
    private CardMediaFooterView footerView;
    private StreamEntity entity;
    private LikePresenter likeHelper;
    private AnimationImageView likeAnimationView;

    /**
     * Package-visible so that BackClickListener and GesturesListener can call it. While it is
     * null, back clicks and downward swipes do nothing.
     */
    ImageViewListener listener;

    public static ImageViewFragment newInstanceWithEntity(String entityId, String url){
        ImageViewFragment fragment = null;
        // Returns null unless both the entity id and the URL are non-empty.
        if(!TextUtils.isEmpty(entityId) && !TextUtils.isEmpty(url)){
            fragment = new ImageViewFragment();
            Bundle args = new Bundle();
            // The key is spelled "entitiy_id" both here and in onCreateView, and the two must
            // match for the entity lookup to run.
            args.putString("entitiy_id", entityId);
            args.putString("image_url", url);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public static ImageViewFragment newInstanceWithImage(String url){
        ImageViewFragment result = null;
        // Builds a fragment with no entity id, so its footer stays hidden. Returns null for a null
        // or empty URL.
        if(!TextUtils.isEmpty(url)){
            result = new ImageViewFragment();
            Bundle args = new Bundle();
            args.putString("image_url", url);
            result.setArguments(args);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_imageview, null);

        likeHelper = new LikePresenter(this);
        likeAnimationView = (AnimationImageView) rootView
                .findViewById(R.id.likeAnimation);

        // Without this key, entity stays null, and the footer is hidden further down.
        if (getArguments().containsKey("entitiy_id")) {
            entity = EntityCache.getItem(getArguments()
                    .getString("entitiy_id"));
        }

        // setup all the controls
        TouchImageView imgImage = (TouchImageView) rootView
                .findViewById(R.id.imgImage);
        imgImage.setOnTouchListener(new ImageTouchListener(this, imgImage));
        String url = getArguments().getString("image_url");
        if (!TextUtils.isEmpty(url)) {
            // Anything that is not an http or https URL is treated as a local file path and loaded
            // as a file URI, for example /sdcard/pic.jpg.
            if (!URLUtil.isNetworkUrl(url)) {
                Picasso.with(getActivity())
                        .load(Uri.fromFile(new File(url)))
                        .into(imgImage);
            } else {
                Picasso.with(getActivity())
                        .load(url)
                        .into(imgImage);
            }
        }

        // setup back button
        ImageView btnBack = (ImageView) rootView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new BackClickListener(this));

        footerView = (CardMediaFooterView) rootView.findViewById(R.id.mediaFooterView);

        if (entity == null) {
            //hide footer for Images
            footerView.setVisibility(View.GONE);
        } else {
            // setup footer
            footerView.setFooterClickListener(this);
            bindFooterCounts();
        }

        rootLayout = (GesturesRelativeLayout) rootView.findViewById(R.id.rootLayout);
        rootLayout.setGesturesRelativeLayoutListener(new GesturesListener(this));

        return rootView;
    }

    /**
     * Updates footer votes, reposts, comments count
     */
    private void bindFooterCounts() {
        // Only reached when entity is non-null, and this method relies on that.
        footerView.setLikesCount(entity.getLikeCount());
        footerView.setRepostsCount(entity.getRepostCount());
        footerView.setCommentsCount( entity.getCommentCount());
        footerView.setLiked(entity.isLikedByUser());
        footerView.setReposted(entity.isRepostedByUser());
    }

    @Override
    public void onLikeChanged(boolean isLiked) {

    }

    @Override
    public void onRepostChanged(boolean isReposted) {

    }

    @Override
    public void onMoreClicked() {

    }

    @Override
    public void onCommentRequested() {
        // The footer gets this fragment as its listener only when entity is non-null, so entity is
        // set whenever this runs.
        Helpers.shareText(getActivity(), entity.getShareLink());
    }

    @Override
    public void onAction(int position, PlaylistItem itemObject) {

    }

    @Override
    public void onItemAdded(int position, PlaylistItem itemObject) {

    }

    public void setListener(ImageViewListener listener){
        this.listener = listener;
    }

    @Override
    public void onUserListRequested(UsersListFragment.ListType listType) {
        // Like the other footer callbacks, this relies on entity being set.
        showUserListActivity(entity.getEntityId(), listType, null);
    }

    @Override
    protected String getLogsTag() {
        return "ImageViewFragment";
    }

    /**
     * A single callback for leaving the viewer, fired by both the back button and a downward
     * swipe.
     */
    public static interface ImageViewListener{
        void onAction();
    }
}
