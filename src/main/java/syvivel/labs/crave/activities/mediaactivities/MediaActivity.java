/*
 * Shows a swipeable pager of media fragments for content that ContentBuilder builds from the one
 * content id passed in the launching intent, with a profile panel fragment placed over it.
 * onCreate creates the adapter from the loader's items, then asks the loader to build them; the
 * loader's showMedia callbacks refresh the adapter. Selecting a page starts playback on that
 * fragment and stops the others. Back, close and root clicks close the profile panel first if it
 * is open. An interstitial controller is created for each ad-bearing showMedia call and receives
 * forwarded activity results.
 */
package syvivel.labs.crave.activities.mediaactivities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.khittv.khittv.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.activities.CraveActivity;
import syvivel.labs.crave.adapters.FragmentListPagerAdapter;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.content.AdUnit;
import syvivel.labs.crave.fragments.UserProfileFragment2;
import syvivel.labs.crave.fragments.chat.LiveChatFragment;
import syvivel.labs.crave.fragments.content.MediaFragment;
import syvivel.labs.crave.presenter.ContentBuilder;
import syvivel.labs.crave.gif.InterstitialAdController;
import syvivel.labs.crave.view.MediaActionView;

public class MediaActivity extends CraveActivity
        implements ViewPager.OnPageChangeListener,
        MediaActionView,
        LiveChatFragment.ChatListener,
        UserProfileFragment2.UserProfileActions {
    private ViewPager pager;
    private FragmentListPagerAdapter pagerAdapter;

    // Views
    private UserProfileFragment2 controlsFragment;
    private ProgressWheel progressWheel;

    // Dependencies
    ContentBuilder mediaLoader;
    private InterstitialAdController shareHelper;

    private boolean isLandscape;

    /**
     * Returns null when itemId is null or empty, so callers must check the result before starting
     * it.
     */
    public static Intent createIntent(Context context, String itemId) {
        Intent intent = null;
        if (!TextUtils.isEmpty(itemId)) {
            intent = new Intent(context, MediaActivity.class);
            intent.putExtra("extra:content_id", itemId);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        mediaLoader = new ContentBuilder(this);
        pager = (ViewPager) findViewById(R.id.viewPager);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);


        // The initial mode comes from the current configuration; controlsFragment is still null
        // here, so landscape mode cannot close the panel yet.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeMode();
        } else {
            setPortraitMode();
        }

        List<String> ids = new ArrayList<>();
        ids.add(getIntent().getStringExtra("extra:content_id"));
        // The adapter is built from the loader's current items before buildItems runs; showMedia
        // later calls notifyDataSetChanged so the pager picks up loaded content.
        pagerAdapter = new FragmentListPagerAdapter(this, getSupportFragmentManager(), mediaLoader.getItems());
        // ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept alive.
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);

        controlsFragment = UserProfileFragment2.newInstance();
        controlsFragment.setListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_media_container_user_profile, controlsFragment)
                .commit();

        // Loading starts last, once the adapter and panel exist, and this activity is passed to
        // the loader.
        mediaLoader.buildItems(ids, this);
    }

    @Override
    public void showMedia(StreamEntity entity, MediaFragment caller) {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLiked(boolean isSuccess) {
        // True shows the progress wheel; false removes it from layout.
        progressWheel.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRestoreComplete() {
        finish();
    }

    @Override
    public void showMedia(StreamEntity item, AdUnit unit) {
        // Each call replaces the previous controller, so only the latest one is checked on back
        // press and receives activity results.
        shareHelper = new InterstitialAdController();
        shareHelper.showAd(this, unit, new MediaPostCallback(this, item));
    }

    protected void setLandscapeMode() {
        isLandscape = true;
        // The null check matters because onCreate can call this before controlsFragment is
        // created.
        if (controlsFragment != null && controlsFragment.isPanelShown()) {
            controlsFragment.closeProfile();
        }
    }

    protected void setPortraitMode() {
        isLandscape = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape or portrait leave isLandscape unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeMode();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitMode();
        }
    }

    private void loadMore() {
        Log.d("MediaActivity", "loadMore: ");
    }

    @Override
    public void onPageScrolled(int position, float v, int psoff) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tell the fragments to play their media.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            MediaFragment fragment = pagerAdapter.getFragment(i);
            // Only the selected page plays: selecting 1 of 3 pages starts fragment 1 and stops
            // fragments 0 and 2.
            if (i == position) {
                fragment.onPlaybackStarted();
            } else {
                fragment.onPlaybackStopped();
            }
        }
        if (mediaLoader != null && mediaLoader.getItems() != null) {
            Log.d("MediaActivity", "onPageSelected: " + position + "/" + mediaLoader.getItems().size());
            // Fires only when the second-to-last page is selected, e.g. with 5 items at position 3
            // (3 + 2 == 5); jumping past that position does not trigger it.
            if (position + 2 == mediaLoader.getItems().size()) {
                loadMore();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // "Receive" back event
    @Override
    public void onBackPressed() {
        // While the interstitial is shown, back goes straight to the default handling.
        if (shareHelper != null && shareHelper.isShown()) {
            super.onBackPressed();
        } else {
            if (controlsFragment.isPanelShown()) {
                controlsFragment.closeProfile();
            }

            // Otherwise the panel is closed if open, and default back handling runs only when the
            // current page's fragment reports chat enabled.
            if (pagerAdapter.getFragment(pager.getCurrentItem()).isChatEnabled()) {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onRootClicked() {
        if (controlsFragment.isPanelShown()) {
            controlsFragment.closeProfile();
        }
    }

    @Override
    public void onCloseRequested() {
        // A first close request only dismisses the panel; the activity finishes when the panel is
        // already hidden.
        if (controlsFragment.isPanelShown()) {
            controlsFragment.closeProfile();
        } else {
            finish();
        }
    }

    @Override
    public void onTextSubmitted(String text) {
        // Submitted text is passed to the profile panel's toggle.
        controlsFragment.toggleProfileFor(text);
    }

    @Override
    public void onPostError() {
        if (controlsFragment.isPanelShown()) {
            controlsFragment.closeProfile();
        }
    }

    @Override
    public void onBlockUser(final UserProfile profile) {
        // The report dialog opens on the current page's fragment with the profile's username and
        // full name.
        pagerAdapter.getFragment(pager.getCurrentItem()).showReportDialog(profile.getUsername(), profile.getFullName());
    }

    @Override
    public void onUnblockUser(final UserProfile profile) {
        // Uses the current page's fragment and the same two profile fields as blocking.
        pagerAdapter.getFragment(pager.getCurrentItem()).showPostRetryDialog(profile.getUsername(), profile.getFullName());
    }

    @Override
    public void onBeforeNavigate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the loader's listener while the activity is destroyed.
        if (mediaLoader != null) {
            mediaLoader.detachListener();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareHelper stays null until an ad-bearing showMedia call, so results are forwarded only
        // once an interstitial controller exists.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
