/*
 * Opens a live stream for a viewer by looking up the cached StreamEntity for the passed id. It
 * keeps its media as a LiveEntity when the type is "live", then builds the viewer chat fragment
 * and a LiveViewerFragment from that stream's id, URL, start time and status. Player callbacks
 * route to startCasting, which may show the post-roll ad, and retryCasting, which shows the
 * pre-roll ad or else pauses the player. Activity results are forwarded to the ad controller.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.AdUnit;
import syvivel.labs.crave.entities.content.LiveEntity;
import syvivel.labs.crave.fragments.LiveViewerFragment;
import syvivel.labs.crave.fragments.chat.LiveViewerChatFragment;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.InterstitialAdController;
import syvivel.labs.crave.gif.Logger2;

public class LiveViewerActivity extends BaseChatActivity
{
    /**
     * Read from EntityCache in onCreate; null when the id is not cached, which makes the activity
     * finish.
     */
    protected StreamEntity content;
    /**
     * Set only when the cached media type equals "live", otherwise left null.
     */
    protected LiveEntity liveContent;
    private InterstitialAdController castHelper;

    /**
     * Returns null for an empty id; the single extra is read in onCreate and createChatFragment.
     */
    public static Intent newIntent(final Context context, final String id)
    {
        Intent intent = null;
        if (!TextUtils.isEmpty(id))
        {
            intent = new Intent(context, LiveViewerActivity.class);
            intent.putExtra("ContentId", id);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Content, the ad controller and liveContent are all prepared before super.onCreate runs.
        content = EntityCache.getItem(getIntent().getStringExtra("ContentId"));
        castHelper = new InterstitialAdController();
        if (content == null)
        {
            finish();
        }
        // The null checks here keep the cast from running on missing media.
        if (content != null && content.getMedia() != null && "live".equals(content.getMedia().getType()))
        {
            liveContent = (LiveEntity) content.getMedia();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createChatFragment()
    {
        final String contentId = getIntent().getStringExtra("ContentId");
        if (TextUtils.isEmpty(contentId))
        {
            finish();
        }
        chatFragment = LiveViewerChatFragment.newInstance(contentId);
        chatFragment.setListener(this);
    }

    @Override
    protected void createBackgroundFragment()
    {
        // Dereferences both content and liveContent, so it needs the cache hit and the "live"
        // media type from onCreate.
        backgroundFragment = LiveViewerFragment.newInstance(content.getEntityId(), liveContent.getStream(), liveContent.getStartsAt(), liveContent.getLiveStatus());
        ((LiveViewerFragment) backgroundFragment).setListener(new LiveViewerPlayerCallback(this));
        ((LiveViewerFragment) backgroundFragment).setStartCallback(new LiveViewerCallback(this));
    }

    /**
     * Shows the post-roll ad only if one exists, ads are enabled and the controller exists;
     * otherwise nothing happens, and any exception, including a failed cast, is only logged.
     */
    final void startCasting()
    {
        try
        {
            final AdUnit ad = ((LiveEntity) content.getMedia()).getPostRoll();
            if (ad != null)
            {
                if (InterstitialAdController.shouldShowAds())
                {
                    if (castHelper != null)
                    {
                        castHelper.showAd(this, ad, new LiveViewerNoOpCallback(this));
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Logger2.log(ex);
        }
    }

    /**
     * Shows the pre-roll ad when possible; in each other case (no ad, ads off, no controller) the
     * player is paused instead, and any exception is logged.
     */
    final void retryCasting()
    {
        try
        {
            final AdUnit ad = ((LiveEntity) content.getMedia()).getPreRoll();
            if (ad != null)
            {
                if (InterstitialAdController.shouldShowAds())
                {
                    if (castHelper != null)
                    {
                        castHelper.showAd(this, ad, new LiveViewerRefreshCallback(this));
                    }
                    else
                    {
                        ((LiveViewerFragment)backgroundFragment).pausePlayer();
                    }
                }
                else
                {
                    ((LiveViewerFragment)backgroundFragment).pausePlayer();
                }
            }
            else
            {
                ((LiveViewerFragment)backgroundFragment).pausePlayer();
            }
        }
        catch (Exception ex)
        {
            Logger2.log(ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (castHelper != null)
        {
            // Results go on to the ad controller after the base class has seen them.
            castHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
