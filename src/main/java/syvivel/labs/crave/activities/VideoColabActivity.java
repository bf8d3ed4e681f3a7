/*
 * Runs the screen for building a video collab from a list of clip rows, and switches between a
 * collab player that plays every clip in order and a trimmer for one clip. The adapter's listener
 * callbacks drive the mode changes: onSegmentChanged moves into trimming and installs a temporary
 * listener, and that listener's own segment-change callback restores the collab player and
 * reinstalls the activity as listener. Range-bar drags flow through updateRange and seekTo into
 * the trimmer. Picker and camera results go to VideoTrimHelper, which reports clips back through
 * showStat and updateStat. When an entity id is supplied, the activity loads that collab and fills
 * its segments on a background thread.
 */
package syvivel.labs.crave.activities;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.adapters.ColabAdapter;
import syvivel.labs.crave.colab.AddSegment;
import syvivel.labs.crave.colab.ColabClip;
import syvivel.labs.crave.colab.ColabItem;
import syvivel.labs.crave.colab.ColabPlayer;
import syvivel.labs.crave.colab.ColabVideoProgressBar;
import syvivel.labs.crave.colab.MarkerSegment;
import syvivel.labs.crave.colab.PlaceholderSegment;
import syvivel.labs.crave.customviews.SquareRelativeLayout;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.network.requests.SingleContentRequest;
import syvivel.labs.crave.presenter.VideoTrimHelper;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.videotrimmer.TrimmerPlayer;
import syvivel.labs.crave.videotrimmer.VideoRangeBarView;
import syvivel.labs.crave.view.RefreshView;
import syvivel.labs.crave.view.StatsView;

public class VideoColabActivity extends CraveActivity implements ColabAdapter.Listener, StatsView, RefreshView {
    /**
     * Only this request code is handled here; every other request code, including the add and trim
     * codes, is passed on to colabPresenter in onActivityResult.
     */
    private static final int REQUEST_COLAB_REORDERED = 12;
    private static final int REQUEST_COLAB_TRIM = 30;
    private static final int REQUEST_COLAB_ADD = 20;
    RecyclerView recyclerView;
    ColabAdapter adapter;
    TrimmerPlayer trimmerPlayer;
    VideoRangeBarView trimmingRangeBar;
    TextView positionText;
    TextView lengthText;
    /**
     * Last start and end of the trim range, in seconds, as applied by updateRange; they let it
     * tell which handle moved.
     */
    private double startPosition;
    private double endPosition;
    /**
     * Last seek target in seconds, so that seekTo can skip a seek to the same spot.
     */
    private double lastPosition;

    /**
     * Static, but replaced with a new Handler on every onCreate; it carries only the delayed hide
     * of the play button.
     */
    private static Handler handler3;
    ColabPlayer colabPlayer;
    ColabVideoProgressBar colabProgressBar;
    List<ColabItem> items;
    private RelativeLayout colabPlayerLayout;
    private RelativeLayout trimmingPlayerLayout;
    ImageView playButton;

    private LinearLayoutManager layoutManager;
    private SquareRelativeLayout controlsLayout;
    private View guide;
    RelativeLayout fanGuideLayout;
    private RelativeLayout fanGuideLoadingLayout;
    private TextView postButton;
    private Toolbar toolbar;

    String contentId;
    boolean enabled;
    int pendingRequest;
    int selectedIndex;
    VideoTrimHelper colabPresenter;
    /**
     * True only when an entity id was passed in; updatePostButton changes the post button only in
     * this mode.
     */
    boolean isExistingCollab;
    boolean uploadStarted;

    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerViewSwipeManager swipeManager;

    public static Intent createIntent(Context context, String entityId) {
        Intent i = new Intent(context, VideoColabActivity.class);
        i.putExtra("entity_id", entityId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarColor();
        setContentView(R.layout.activity_video_colab);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        colabPresenter = new VideoTrimHelper(this);
        colabPresenter.setListener(this);
        controlsLayout = (SquareRelativeLayout) findViewById(R.id.controlsLayout);


        setupButtons();


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            int screenHeight;

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int leftWas, int topWas, int rightWas, int bottomWas) {
                // screenHeight keeps the first bottom seen once a layout has a positive previous
                // top and bottom.
                if (topWas > 0 && bottomWas > 0) {
                    if (screenHeight == 0) {
                        screenHeight = bottom;
                    }
                    if (bottom < screenHeight &&
                            bottom < recyclerView.computeVerticalScrollRange() &&
                            topWas == 0) {
                        recyclerView.postDelayed(() -> {
                            View itemView = recyclerView.getChildAt(3);
                            recyclerView.smoothScrollToPosition(3);
                            if (Build.VERSION.SDK_INT >= 11) {
                                recyclerView.smoothScrollBy(0, itemView.getHeight());
                            } else {
                                recyclerView.scrollBy(0, itemView.getHeight());
                            }
                        }, 200);
                    }
                }
            }
        });


        trimmingPlayerLayout = (RelativeLayout) findViewById(R.id.trimmingPlayerLayout);
        playButton = (ImageView) findViewById(R.id.playBtn);
        trimmerPlayer = (TrimmerPlayer) findViewById(R.id.trimmerPlayer);
        trimmerPlayer.setCenterCrop(true);
        trimmingRangeBar = (VideoRangeBarView) findViewById(R.id.trimmingRangeBar);
        positionText = (TextView) findViewById(R.id.videoPositionTextView);
        lengthText = (TextView) findViewById(R.id.videoLengthTextView);
        guide = findViewById(R.id.guide);
        fanGuideLayout = (RelativeLayout) findViewById(R.id.fanGuideLayout);
        fanGuideLoadingLayout = (RelativeLayout) findViewById(R.id.fanGuideLoadingLayout);
        colabPlayerLayout = (RelativeLayout) findViewById(R.id.colabPlayerLayout);
        colabProgressBar = (ColabVideoProgressBar) findViewById(R.id.colabProgressBar);
        handler3 = new Handler();

        colabPlayerLayout.setOnClickListener(v -> {
            // setupAdapters seeds three fixed rows, so a count of three or fewer means no clip has
            // been added; a tap then shows the help overlay instead of toggling playback.
            if (recyclerView.getAdapter().getItemCount() <= 3) {
                showHelpOverlay(colabPlayerLayout.getMeasuredHeight(), colabPlayerLayout.getMeasuredHeight());
            } else {
                colabPlayer.togglePlaying();
            }
        });
        colabPlayer = (ColabPlayer) findViewById(R.id.player);
        colabPlayer.setColabVideoListener(new ColabPlayer.ColabVideoListener() {
            @Override
            public void onColabInfoUpdated(int count, double progress) {
                // A negative count hides the progress bar after 500 ms and resets its start marker
                // to -1.
                if (count < 0) {
                    colabProgressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            colabProgressBar.setVisibility(View.GONE);
                            colabProgressBar.setStartPosition(-1);
                        }
                    }, 500L);
                } else {
                    if (Build.VERSION.SDK_INT >= 12) {
                        colabProgressBar.setAlpha(1.0F);
                    } else {
                        colabProgressBar.setVisibility(View.VISIBLE);
                    }
                    // The marker is count divided by progress; for example, count 2 and progress 4
                    // place it at 0.5.
                    colabProgressBar.setStartPosition(((double) count / progress));
                }
            }

            @Override
            public void onPlaybackStarted() {
                setPlayButtonState(true);
            }

            @Override
            public void onPlaybackStopped() {
                setPlayButtonState(false);
            }
        });

        // Must run before the entity branch below, because that branch clears the items list that
        // setupAdapters creates.
        setupAdapters();
        String entityId = getIntent().getStringExtra("entity_id");
        if (entityId != null) {
            isExistingCollab = true;
            // Drops the three seeded rows so that the loaded collab's segments fill the list.
            items.clear();
            // Shows the loading overlay with an empty title; openEntity fills in the real title
            // once the entity arrives.
            showMessage("");
            loadEntity(entityId);
        }
    }

    void openEntity(StreamEntity entity) {
        if (entity != null) {
            // Assumes the entity's media is a Collab; any other media type makes this cast throw.
            Collab collab = (Collab) entity.getMedia();
            showMessage(collab.getTitle());
            startUpload(collab);
        }
    }

    private void loadEntity(String entityId) {
        SingleContentRequest r = SingleContentRequest.create(entityId);
        // Builds a request for the single entity with setPost(false) and hands it to
        // onFollowResult; VideoColabLoadListener gets the result together with the id.
        r.setPost(false);
        onFollowResult(r, new VideoColabLoadListener(this, entityId));
    }

    /**
     * Uses action 13 of setCount, which fades out the guide overlay on the UI thread.
     */
    final void requestRefresh() {
        setCount(13);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COLAB_REORDERED) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // A successful reorder closes this screen; any other result only brings the
                    // collab player back, and only when the adapter is trimming.
                    finish();
                    break;
                default:
                    onReorderFinished();
                    break;
            }
        } else {
            if (colabPresenter != null) {
                colabPresenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void startUpload(Collab collab) {
        adapter.setFanMode(true);
        contentId = collab.getTitle();

        // VideoColabSegmentsRunnable runs off the UI thread, so the UI work it causes has to go
        // back to the UI thread, as setCount does with runOnUiThread.
        new Thread(new VideoColabSegmentsRunnable(this, collab)).start();
    }

    private void setupAdapters() {
        items = new ArrayList<>();
        // Three fixed rows make up a new collab: placeholder, marker and add row. The player click
        // handler in onCreate relies on this count of three.
        items.add(new PlaceholderSegment());
        items.add(new MarkerSegment());
        items.add(new AddSegment());

        swipeManager = new RecyclerViewSwipeManager();
        dragDropManager = new RecyclerViewDragDropManager();


        adapter = new ColabAdapter(this, items, null);
        // Drag-drop wraps the real adapter first and swipe wraps that result; the outermost
        // wrapper is the one the RecyclerView gets. Both managers are released in onDestroy.
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
        wrappedAdapter = swipeManager.createWrappedAdapter(wrappedAdapter);
        recyclerView.setAdapter(wrappedAdapter);
        swipeManager.attachRecyclerView(recyclerView);
        dragDropManager.attachRecyclerView(recyclerView);
        adapter.setListener(this);
        updatePostButton();
    }

    private void setupButtons() {
        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new VideoColabBackClickListener(this));

        postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new VideoColabNextClickListener(this));
    }


    void updateRange(double start, double end, boolean isLeft) {
        boolean hasChanged = start != startPosition || end != endPosition;
        // A left-handle drag always seeks to the start with a forced update. Otherwise the code
        // seeks only if a value moved, trying the start first and then the end. For example, start
        // staying at 2.0 while end goes from 4.0 to 5.0 seeks to 5.0.
        if (isLeft || hasChanged) {
            if (isLeft) {
                seekTo(start, true);
            } else if (start != startPosition) {
                seekTo(start, false);
            } else if (end != endPosition) {
                seekTo(end, false);
            }

            // Stored only after the comparisons above, which need the old values.
            startPosition = start;
            endPosition = end;

        }

    }

    private void seekTo(double duration, boolean shouldUpdate) {
        trimmingRangeBar.setCurrentPosition(duration);
        // && binds tighter than ||, so the seek runs when shouldUpdate is true or when a player
        // exists and the target moved. The inner null check covers the forced case.
        if (trimmerPlayer != null && lastPosition != duration || shouldUpdate) {
            lastPosition = duration;
            if (trimmerPlayer != null) {
                // Converts seconds to milliseconds; for example, 2.5 s seeks to 2500 ms.
                trimmerPlayer.seekTo((int) (1000 * duration));
                if (!trimmerPlayer.isPlaying()) {
                    // While the clip is playing, onUpdated drives the position label instead.
                    positionText.setText(colabPresenter.formatTime((int) duration));
                }
            }
        }
    }

    @Override
    protected String getTagName() {
        return "VideoColabActivity";
    }

    @Override
    public void showRestoreComplete() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRefreshEnd() {
        DialogUtils.showDialog(this, R.string.error_title_oops, R.string.video_distributor_unable_to_trim, R.string.error_ok, null);
    }

    @Override
    public void onSegmentToggled(int position, ColabAdapter adapter, boolean isManual) {
        // Opens the gallery video picker. The target row is stored in the presenter first, so the
        // result from onActivityResult lands in that row.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        colabPresenter.setStartPosition(position, isManual);
        startActivityForResult(i, REQUEST_COLAB_ADD);
    }

    @Override
    public void onSegmentFlagged(int position, ColabAdapter adapter, boolean isManual) {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // If no app can handle video capture, the tap does nothing and no start position is
        // stored.
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            colabPresenter.setStartPosition(position, isManual);
            startActivityForResult(takeVideoIntent, REQUEST_COLAB_TRIM);
        }
    }

    @Override
    public void onSegmentChanged(int position, ColabAdapter adapter, ColabClip item) {
        // Stops the collab player before the trimmer takes the same screen area.
        colabPlayer.pause();
        colabPlayer.stop();

        colabPlayerLayout.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.VISIBLE);
        // Moves the position label higher in trimming mode, to 70 dp instead of the player's 50
        // dp.
        setLabelMargin(70);

        trimmerPlayer.setFilePath(item.getTitle());
        trimmerPlayer.setRange(item.getStart(), item.getEnd());

        trimmingPlayerLayout.setVisibility(View.VISIBLE);
        // Prepared after the file and range are set, so that onInitialized can apply the clip's
        // stored start and end.
        trimmerPlayer.prepare();
        trimmerPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trimmerPlayer.togglePlaying();
            }
        });
        trimmerPlayer.setTrimmerPlayerListener(new TrimmerPlayer.TrimmerPlayerListener() {
            @Override
            public void onInitialized(long duration) {
                // Only positive start and end values are applied; a zero keeps the range bar's
                // default.
                if (item != null) {
                    if (item.getStart() > 0) {
                        trimmingRangeBar.setStartTime(item.getStart());
                    }
                    if (item.getEnd() > 0) {
                        trimmingRangeBar.setEndTime(item.getEnd());
                    }
                }
            }

            @Override
            public void onUpdated(long duration) {
                // Player time comes in milliseconds: 3500 ms puts the bar at 3.5 s, but the label
                // shows 3 because the int is cut before the division.
                trimmingRangeBar.setCurrentPosition((double) duration / 1000);
                positionText.setText(colabPresenter.formatTime((int) duration / 1000));
            }

            @Override
            public void onPlaybackStarted() {
                setPlayButtonState(true);
            }

            @Override
            public void onPlaybackStopped() {
                setPlayButtonState(false);
            }
        });

        trimmingRangeBar.setVideoLength(item.getDuration());
        // The span can be at most the clip's clamped duration and at least one second. reset runs
        // before setRange so that the stored range starts from a clean bar.
        trimmingRangeBar.setMaxRange(item.getClampedDuration());
        trimmingRangeBar.setMinRange(1.0);
        trimmingRangeBar.reset();
        trimmingRangeBar.setRange(item.getStart(), item.getEnd());
        trimmingRangeBar.setOnRangeChangedListener(new VideoRangeBarView.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(double start, double end, boolean isUser) {
                updateRange(start, end, isUser);
            }
        });

        // While trimming, only a segment change or an order change does anything; pick, capture,
        // reorder and remove events are ignored until the trim ends.
        this.adapter.setListener(new ColabAdapter.Listener() {
            @Override
            public void onSegmentToggled(int position, ColabAdapter adapter, boolean isManual) {

            }

            @Override
            public void onSegmentFlagged(int position, ColabAdapter adapter, boolean isManual) {

            }

            @Override
            public void onSegmentChanged(int position, ColabAdapter adapter, ColabClip item) {

                // Ends trimming: stops the trimmer and progress tracking, hands the listener back
                // to the activity, and reloads the collab player with the adapter's current clips.
                trimmerPlayer.stop();
                adapter.stopProgressTracking();
                adapter.setListener(VideoColabActivity.this);
                colabPlayer.stop();
                colabPlayer.setClips(adapter.getClips());
                colabPlayer.prepare();
                adapter.clearPendingChanges();
                colabPlayerLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                setLabelMargin(50);
                lengthText.setText(colabPresenter.formatTime((int) adapter.getTotalDuration()));
                guide.setVisibility(View.GONE);
            }

            @Override
            public void onReorderFinished() {

            }

            @Override
            public void onAddRowRemoved() {

            }

            @Override
            public void onOrderChanged() {
                // An order change ends trimming the same way a segment change does, using -1 and a
                // null clip.
                onSegmentChanged(-1, adapter, null);
            }
        });
    }

    @Override
    public void onReorderFinished() {
        if (adapter != null) {
            // Acts only while a clip is being trimmed; otherwise a reorder result changes nothing
            // on screen.
            if (adapter.isTrimming()) {
                trimmingPlayerLayout.setVisibility(View.GONE);
                trimmerPlayer.stop();
                resetToPlayer();
            }
        }
    }

    @Override
    public void onAddRowRemoved() {
        resetToPlayer();
        updatePostButton();
    }

    @Override
    public void onOrderChanged() {
        resetToPlayer();
        updatePostButton();
    }


    @Override
    public void onSegmentInserted() {
        onReorderFinished();
        updatePostButton();
    }

    private void setLabelMargin(int dp) {
        RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) positionText.getLayoutParams();
        vlp.setMargins(0, 0, Helpers.dpToPx(this, 15), Helpers.dpToPx(this, dp));
        positionText.setLayoutParams(vlp);
    }

    public void resetToPlayer() {
        guide.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.VISIBLE);
        colabPlayerLayout.setVisibility(View.VISIBLE);
        // Order matters: the player is stopped and reset before it gets the new clip list and is
        // prepared again.
        colabPlayer.stop();
        colabPlayer.reset();
        colabPlayer.setClips(adapter.getClips());
        colabPlayer.prepare();
        if (adapter != null) {
            adapter.clearPendingChanges();
            adapter.notifyDataSetChanged();
        }
        setLabelMargin(50);
        // The length label shows the whole collab's total duration, formatted by the presenter.
        lengthText.setText(colabPresenter.formatTime((int) adapter.getTotalDuration()));
    }

    @Override
    public void showStat(String file, double postion, int requestId) {
        // The presenter's request id picks the row that gets the new clip; showStat and updateStat
        // do the same thing.
        adapter.updateSegment(new ColabClip(file, postion), requestId);
        adapter.notifyDataSetChanged();
        updatePostButton();
    }

    @Override
    public void updateStat(String file, double postion, int requestId) {
        adapter.updateSegment(new ColabClip(file, postion), requestId);
        adapter.notifyDataSetChanged();
        updatePostButton();
    }

    @Override

    public void onSegmentSelected(final int position) {
        // The row is removed only on the positive answer; the reset and post-button refresh then
        // run through onAddRowRemoved.
        new MaterialDialog.Builder(this).content(R.string.delete_row_vidcollab)
                .positiveText(R.string.menu_yes).negativeText(R.string.menu_no).onPositive((materialDialog, dialogAction) -> {
            adapter.removeSegment(position);
            onAddRowRemoved();
        }).positiveColor(getResources().getColor(R.color.feed_pager_tab_background)).negativeColor(getResources().getColor(R.color.feed_pager_tab_background)).show();

    }

    @Override

    public void setCount(int action) {
        // Only actions 11 and 13 do anything; every other value is ignored.
        switch (action) {
            case 11:
                // clip shorter than one second
                DialogUtils.showDialog(this, R.string.video_less_than_1s_title, R.string.video_less_than_1s, R.string.error_ok, null);
                break;
            case 13:
                // Posted to the UI thread so that it can be called from the segment-loading
                // thread.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fanGuideLayout.animate().alpha(0.0F).setDuration(600L).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Set to GONE only when the 600 ms fade has ended, so the overlay
                                // stops taking touches after it has faded.
                                fanGuideLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                    }
                });
                break;
        }


    }

    void setPlayButtonState(boolean isPlaying) {
        if (playButton != null) {
            // Cancels any pending hide, so fast toggles restart the one-second timer instead of
            // hiding the button early.
            handler3.removeCallbacksAndMessages(null);
            playButton.setVisibility(View.VISIBLE);

            playButton.animate().cancel();
            playButton.setAlpha(1.0F);
            if (isPlaying) {
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.video_colab_play_button_selector));
            } else {
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.video_colab_pause_button_selector));
            }

            // After one second the button fades out with a further 500 ms delay; below API 11 it
            // is hidden at once instead.
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT < 11) {
                        playButton.setVisibility(View.GONE);
                    } else {
                        playButton.animate().alpha(0.0F).setStartDelay(500L);
                    }
                }
            }, 1000L);
        }
    }

    private void showMessage(String message) {
        TextView messageText = (TextView) findViewById(R.id.loadingFanMessage);
        // The message is put into the loading string resource through String.format.
        messageText.setText(String.format(getResources().getString(R.string.loading_text_vidcollab), message));

        fanGuideLayout.setVisibility(View.VISIBLE);

        updatePostButton();
    }

    void showHelpOverlay(int top, int height) {
        fanGuideLoadingLayout.setVisibility(View.GONE);
        TextView overlayHelpText = (TextView) findViewById(R.id.overlayHelpText);
        overlayHelpText.setHeight(height);
        // Places the help text at the RecyclerView's top plus the given offset, less the toolbar
        // height; callers pass the player's measured height for both top and height.
        overlayHelpText.setY(recyclerView.getY() + top - toolbar.getHeight());
        overlayHelpText.setVisibility(View.VISIBLE);
        fanGuideLayout.setOnClickListener(new VideoColabHideListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        colabPlayer.pause();
        trimmerPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        colabPlayer.stop();
        trimmerPlayer.stop();
        if (dragDropManager != null) {
            // Released and set to null so that a second release cannot happen.
            dragDropManager.release();
            dragDropManager = null;
        }
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }
    }

    private void updatePostButton() {
        if (isExistingCollab) {
            if (adapter != null) {
                // The button is disabled and grey while a clip is being trimmed or when the list
                // is empty; otherwise it is enabled and white.
                if (adapter.isTrimming()) {
                    postButton.setEnabled(false);
                    postButton.setTextColor(Color.GRAY);
                } else {
                    if (adapter.getItemCount() == 0) {
                        postButton.setEnabled(false);
                        postButton.setTextColor(Color.GRAY);
                    } else {
                        postButton.setEnabled(true);
                        postButton.setTextColor(Color.WHITE);
                    }
                }
            }
        }
    }
}
