/*
 * Lets the user adjust one or more clip ranges within a single video file before posting. The
 * launching Intent carries the file path and a serialized TrimmerConfig list; onCreate builds a
 * player, a range bar and one TrimmerContainerView per config inside trimmersLayout. Selecting a
 * trimmer copies its from/to into the range bar and player, and range bar changes feed
 * updateRange, which seeks to whichever edge moved. Player progress callbacks move the bar marker
 * and the position label. submitTrim hands every trimmer view to TrimSharePresenter, whose
 * callbacks either close the screen with RESULT_OK or show an error dialog.
 */
package syvivel.labs.crave.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.customviews.ToggleScrollView;
import syvivel.labs.crave.presenter.TrimSharePresenter;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.VideoUtils;
import syvivel.labs.crave.videotrimmer.TrimmerConfig;
import syvivel.labs.crave.videotrimmer.TrimmerContainerView;
import syvivel.labs.crave.videotrimmer.TrimmerPlayer;
import syvivel.labs.crave.videotrimmer.VideoRangeBarView;
import syvivel.labs.crave.view.RefreshView;

public class VideoTrimmingActivity extends CraveActivity implements RefreshView {
    private LinearLayout trimmersLayout;
    TextView positionText;
    TrimSharePresenter trimPresenter;

    private List<TrimmerConfig> configurations;
    List<TrimmerContainerView> trimmerViews;

    TrimmerContainerView selectedView;
    /**
     * Last range seen by updateRange, compared against each new range to tell which edge moved.
     */
    private double rangeStart;
    private double rangeEnd;
    /**
     * Last seek target in seconds, so repeated seeks to the same point do not reach the player.
     */
    private double lastPosition;
    TrimmerPlayer trimmerPlayer;
    VideoRangeBarView rangeBar;
    ToggleScrollView scrollView;
    private String filePath;

    /**
     * Length in seconds, used in setupTrimmers to clamp each config's start.
     */
    double videoLength;

    /**
     * Returns null when the path is empty or there are no configs, so callers must check before
     * starting it. Of these extras, onCreate reads only filePath and configurations.
     */
    public static Intent createIntent(Context c, String path, String postTitle, String postDesc, String pushNotif, boolean isExclusive, boolean isPremium, List<TrimmerConfig> items) {
        if (TextUtils.isEmpty(path) || items == null || items.isEmpty()) {
            return null;
        }
        Intent i = new Intent(c, VideoTrimmingActivity.class);
        i.putExtra("filePath", path);
        i.putExtra("post_title", postTitle);
        i.putExtra("post_desc", postDesc);
        i.putExtra("exclusive", isExclusive);
        i.putExtra("premium", isPremium);
        i.putExtra("notif", pushNotif);
        // The cast throws ClassCastException unless the list itself is Serializable, as ArrayList
        // is.
        i.putExtra("configurations", (Serializable) items);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimming);
        trimPresenter = new TrimSharePresenter(this);
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        // new File throws NullPointerException if the filePath extra is absent.
        videoLength = VideoUtils.getVideoDurationSeconds(this, new File(filePath));
        positionText = (TextView) findViewById(R.id.videoPositionTextView);
        scrollView = (ToggleScrollView) findViewById(R.id.scrollView);
        TextView totalText = (TextView) findViewById(R.id.videoLengthTextView);
        totalText.setText(trimPresenter.formatTime((int) videoLength));
        configurations = (List<TrimmerConfig>) getIntent().getSerializableExtra("configurations");
        trimmerPlayer = (TrimmerPlayer) findViewById(R.id.player);
        trimmerPlayer.setTrimmerPlayerListener(new TrimmerPlayer.TrimmerPlayerListener() {
            @Override
            public void onInitialized(long duration) {
                // Divides as a double, so 2500 becomes 2.5 seconds for the bar.
                rangeBar.setCurrentPosition((double) duration / 1000);
            }

            @Override
            public void onUpdated(long duration) {
                rangeBar.setCurrentPosition((double) duration / 1000);
                // The int cast binds before the division, so whole seconds are shown: 2500 gives
                // 2.
                positionText.setText(trimPresenter.formatTime((int) duration / 1000));
            }

            @Override
            public void onPlaybackStarted() {

            }

            @Override
            public void onPlaybackStopped() {

            }
        });
        rangeBar = (VideoRangeBarView) findViewById(R.id.rangeBar);
        rangeBar.setVideoLength(VideoUtils.getVideoDurationSeconds(this, new File(filePath)));
        rangeBar.setOnRangeChangedListener(new VideoRangeBarView.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(double start, double end, boolean isUser) {
                updateRange(start, end);
            }
        });
        trimmerPlayer.setFilePath(filePath);
        trimmerPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trimmerPlayer.togglePlaying();
            }
        });
        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new TrimClickListener(this));
        trimmersLayout = (LinearLayout) findViewById(R.id.trimmersLayout);
        // Runs last because selecting the first trimmer uses rangeBar, trimmerPlayer and
        // trimmersLayout, which are all looked up above.
        setupTrimmers(configurations);
    }

    final void submitTrim(String title, String desc, String notif, boolean exclusive, boolean premium) {
        // Passes every trimmer view, not just the selected one.
        trimPresenter.shareVideos(this, filePath, trimmerViews, title, desc, notif, exclusive, premium);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback and persists the current trimmings whenever the screen leaves the
        // foreground.
        trimmerPlayer.stop();
        trimPresenter.saveTrimmings();
    }

    /**
     * Always moves the bar marker, but only seeks the player when the target differs from
     * lastPosition, converting seconds to milliseconds (3.25 gives 3250). The label is set here
     * only while paused, since onUpdated updates it during playback.
     */
    void seekTo(double duration) {
        rangeBar.setCurrentPosition(duration);
        if (trimmerPlayer != null && lastPosition != duration) {
            lastPosition = duration;
            trimmerPlayer.seekTo((int) (duration * 1000));
            if (!trimmerPlayer.isPlaying()) {
                positionText.setText(trimPresenter.formatTime((int) duration));
            }
        }
    }

    private void setupTrimmers(List<TrimmerConfig> clips) {
        trimmerViews = new ArrayList<>();
        for (int i = 0; i < clips.size(); i++) {
            TrimmerConfig clip = clips.get(i);
            // A start outside (0, videoLength] is replaced by videoLength: with a 30 second video,
            // a start of 0 or 45 becomes 30. This start later caps the range bar in selectTrimmer.
            if (clip.getStart() > (videoLength) || clip.getStart() <= 0) {
                clip.setStart(videoLength);
            }
            // An unset end of 0 defaults to 2.
            if (clip.getEnd() == 0) {
                clip.setEnd(2);
            }
            TrimmerContainerView trimmerView = new TrimmerContainerView(this, clip);
            trimmerView.getTrimmerView().setVideoSource(filePath);
            trimmerView.setOnClickListener(new ThumbClickListener(this, trimmerView));
            trimmerView.getTrimmerView().setTrimmerListener(new TrimmerViewListener(this, trimmerView, clip));
            // The tag equals the list position, which selectTrimmer compares against its loop
            // index.
            trimmerView.setTag(i);
            trimmerViews.add(trimmerView);
            trimmersLayout.addView(trimmerView);
        }
        if (!trimmerViews.isEmpty()) {
            // The first trimmer is selected automatically so the bar and player start with a
            // range.
            selectTrimmer((int) trimmerViews.get(0).getTag());
        }
    }

    void updateRange(double start, double end) {
        // If both edges changed, only the start is sought: from (5, 10) to (6, 12) seeks to 6.
        boolean hasChanged = start != rangeStart || end != rangeEnd;
        if (hasChanged) {
            if (start != rangeStart) {
                seekTo(start);
            } else if (end != rangeEnd) {
                seekTo(end);
            }

            rangeStart = start;
            rangeEnd = end;
        }
    }

    void selectTrimmer(int index) {
        // Reselecting the current index does nothing; applySizes clears selectedView to force a
        // refresh.
        boolean isChanged = (selectedView == null || index != (int) selectedView.getTag());
        if (!isChanged) {
            return;
        }
        for (int i = 0; i < trimmerViews.size(); i++) {
            TrimmerContainerView view = trimmerViews.get(i);
            if (i == index) {
                selectedView = view;
                selectedView.setSelected(true);
                double start = view.getTrimmerView().getFrom();
                double end = view.getTrimmerView().getTo();
                rangeBar.setMaxRange(view.getConfiguration().getStart());
                rangeBar.setRange(start, end);
                // Hands the player the selected clip's bounds, then seeks to its start.
                trimmerPlayer.setSeeking(false);
                trimmerPlayer.setRange(start, end);
                seekTo(start);

            } else {
                view.setSelected(false);
            }
        }
    }

    @Override
    public void showRestoreComplete() {
        // Reports success to the caller and closes the screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRefreshEnd() {
        // Tells the user the video could not be trimmed.
        DialogUtils.showDialog(this, R.string.error_title_oops, R.string.video_distributor_unable_to_trim, R.string.error_ok, null);
    }

    /**
     * Restores saved [start, end] pairs looked up by each config's account id; only arrays of
     * exactly two values apply. The max size becomes their difference, e.g. [4.0, 9.5] gives 5.5.
     * Expects selectedView to be set whenever a pair is found.
     */
    void applySizes(List<TrimmerContainerView> views) {
        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                TrimmerContainerView view = views.get(i);
                Double[] configuration = trimPresenter.getTrimming(view.getConfiguration().getEntity().getAccountId());
                if (configuration != null && configuration.length == 2) {
                    view.getTrimmerView().setRange(configuration[0], configuration[1]);
                    view.setMaxSize(configuration[1] - configuration[0]);
                    if (view.getTag() == selectedView.getTag()) {
                        // Clearing the selection makes selectTrimmer treat the same index as a
                        // change, pushing the restored range to the bar and player.
                        selectedView = null;
                        selectTrimmer((int) view.getTag());
                    }
                }
            }


        }
    }
}
