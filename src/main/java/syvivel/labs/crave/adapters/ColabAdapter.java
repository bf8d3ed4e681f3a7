/*
 * Supplies the rows of a RecyclerView that lists collaboration items, with drag-to-reorder and
 * swipe-to-reveal support from the advrecyclerview library. Each ColabItem's type code picks one
 * of four row kinds: clip trimmer rows (type 3), artist rows (type 2), fan rows (type 1) and an
 * add row (type 4). Binding stores each row's trimmer and progress views in maps keyed by adapter
 * position, so callers can push trim ranges and playback positions into rows on screen; structural
 * changes clear those maps and rebind. A pending-changes flag set by updateSegment blocks dragging
 * and swiping until clearPendingChanges runs. The same list feeds export helpers that build
 * segments, index lists and duration strings.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.colab.AddSegment;
import syvivel.labs.crave.colab.ColabClip;
import syvivel.labs.crave.colab.ColabItem;
import syvivel.labs.crave.colab.PlaceholderSegment;
import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.customviews.ProgressTrackingLayout;
import syvivel.labs.crave.videotrimmer.VideoTrimmerView;

/**
 * Both the drag and the swipe callbacks act on the same segments list, and every position the
 * library passes in indexes straight into it.
 */
public class ColabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DraggableItemAdapter<RecyclerView.ViewHolder>, SwipeableItemAdapter<RecyclerView.ViewHolder> {
    /**
     * Shared Picasso instance, used for the profile images of trimmer and artist rows.
     */
    private final com.squareup.picasso.Picasso imageLoader;
    /**
     * Rounded, non-oval transformation with a light gray border, applied to every profile image
     * load.
     */
    private final com.squareup.picasso.Transformation displayOptions;
    /**
     * Trimmer of each bound clip row, keyed by the position it was bound at; setSegmentRange does
     * nothing for a position missing from this map.
     */
    private HashMap<Integer, VideoTrimmerView> trimmerViews;
    private HashMap<Integer, RelativeLayout> rowLayouts;
    /**
     * Progress views of bound rows keyed by position; setPlaybackPosition and stopProgressTracking
     * reach rows through this map.
     */
    private HashMap<Integer, ProgressTrackingLayout> progressLayouts;

    VideoTrimmerView.TrimmerListener trimmerListener;
    /**
     * The caller's own list: the constructor stores the reference and getClips hands it back, so
     * changes from outside alter what the adapter shows.
     */
    List<ColabItem> segments;
    private Context context;
    /**
     * Set only while removeSegment runs, so a second call made during that removal is ignored.
     */
    boolean removing;
    Listener listener;
    /**
     * Read when holders are created and bound; holders that already exist keep the layout variant
     * they were inflated with.
     */
    boolean fanMode;
    /**
     * True from updateSegment until clearPendingChanges; while set, drag and swipe are refused and
     * pinned rows are not shown slid open.
     */
    boolean hasPendingChanges;
    /**
     * Stays -1 until the first artist row is bound in fan mode.
     */
    private int firstFanPosition = -1;
    /**
     * Stays -1 until findFirstSegment finds a clip.
     */
    private int firstSegmentPosition = -1;

    public ColabAdapter(Context c, List<ColabItem> segments, VideoTrimmerView.TrimmerListener trimmerListener) {
        this.context = c;
        this.segments = segments;
        this.trimmerListener = trimmerListener;
        trimmerViews = new HashMap<>();
        progressLayouts = new HashMap<>();
        rowLayouts = new HashMap<>();
        displayOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
                .borderColor(c.getResources().getColor(R.color.light_gray))
                .borderWidth(c.getResources().getDimension(R.dimen.user_profile_image_stroke_width))
                .cornerRadius(c.getResources().getDimension(R.dimen.cards_header_thumbnail_size))
                .oval(false).build();
        imageLoader = com.squareup.picasso.Picasso.with(c);
        // getItemId returns each item's own id, so ids must be unique within the list;
        // RecyclerView uses them to match rows across moves and full refreshes.
        setHasStableIds(true);
    }

    public void updateSegment(ColabClip update, int position) {
        // Inserting and then removing replaces the item without changing the size: with [A,B,C]
        // and update X at 1, the list becomes [A,X,B,C] and then [A,X,C].
        segments.add(position, update);
        segments.remove(position + 1);
        // Editing makes the next bind show the trimmer and the done button. Nothing is notified
        // here, so the row changes on screen only when the adapter is rebound.
        update.setEditing(true);
        hasPendingChanges = true;

        if (listener != null) {
            listener.onSegmentChanged(position, this, update);
        }
    }

    public void removeSegment(int position) {
        // Removal needs at least two items in the row's own group, counting the row itself, and
        // clips and artist rows form one group. For example, with one clip and one artist row,
        // either of them can be removed, but a lone fan row cannot.
        if (!removing &&
                countSegments(segments.get(position).getType()) >= 2) {
            removing = true;
            segments.remove(position);

            // A list that has dropped below three items gets an add row appended. For example,
            // removing one of three rows leaves two items, so an AddSegment is added.
            if (segments.size() < 3) {
                segments.add(new AddSegment());
            }

            // Removal shifts every later position, so the position-keyed maps would point at the
            // wrong rows; the full refresh refills them as rows rebind.
            trimmerViews.clear();
            progressLayouts.clear();
            notifyDataSetChanged();

            if (listener != null) {
                listener.onAddRowRemoved();
            }

            removing = false;
        }
    }

    /**
     * Walks the list in order and keeps each item's list index as its segment index. A clip
     * becomes a path-and-range segment, types 1 and 2 become fixed-kind segments, and the add row
     * is skipped, so indices can have gaps.
     */
    public ArrayList<VideoColabSegment> toSegments() {
        ArrayList<VideoColabSegment> segments = new ArrayList<>();

        for (int i = 0; i < this.segments.size(); i++) {
            ColabItem item = this.segments.get(i);

            if (item.getType() == 3) {
                ColabClip c = (ColabClip) item;
                // A clip's title is its video file path; bindTrimmerRow loads the same value as
                // the trimmer's video source.
                String path = c.getTitle();
                double from = c.getStart();
                double to = c.getEnd();
                segments.add(new VideoColabSegment(i, path, from, to));
            } else if (item.getType() == 1) {
                segments.add(VideoColabSegment.ofType(i, 11));
            } else if (item.getType() == 2) {
                segments.add(VideoColabSegment.ofType(i, 12));
            }
        }

        return segments;
    }

    public String getTrimmerIndices() {
        // Comma-separated list positions of all clips, or an empty string when there are none. For
        // [clip, artist, clip, add], the result is "0,2".
        String result = "";

        for (int i = 0; i < segments.size(); i++) {
            ColabItem c = segments.get(i);
            if (c.getType() == 3) {
                result = result.isEmpty() ? result + i : result + "," + i;
            }
        }

        return result;
    }

    public String getDurationsString() {
        // One entry per item except the add row: a clip's end minus start, 3.0 otherwise. For a
        // clip trimmed from 1.5 to 4.0 followed by a fan row, the result is "2.5,3.0".
        String result = "";

        for (int i = 0; i < segments.size(); i++) {
            ColabItem item = segments.get(i);

            if (item.getType() != 4) {
                double duration = 3.0;
                if (item.getType() == 3) {
                    ColabClip clip = (ColabClip) item;
                    duration = clip.getEnd() - clip.getStart();
                }
                result = result.isEmpty() ? result + duration : result + "," + duration;
            }
        }

        return result;
    }

    public void setListener(Listener l) {
        this.listener = l;
    }

    public ColabItem getSegment(int position) {
        return segments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return segments.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps item types to view types. Clips (3) get view type 2 and artist items (2) get view
        // type 3; types 1 and 4 keep their number, and any other type falls back to view type 3,
        // the artist row.
        ColabItem i = segments.get(position);

        int type = 3;

        switch (i.getType()) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 4;
                break;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        View v;

        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_fan_row, parent, false);
                vh = new FanRowViewHolder(v);
                break;
            case 2:
                // Trimmer and artist rows have a separate fan-mode layout, chosen by the fanMode
                // value at creation time.
                v = !fanMode ? LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_trimmer_row, parent, false) :
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_trimmer_row_fan, parent, false);
                vh = new TrimmerRowViewHolder(v);
                break;
            case 3:
                v = fanMode ? LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_artist_row_fan, parent, false) :
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_artist_row, parent, false);
                vh = new ArtistRowViewHolder(v);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_add_row, parent, false);
                vh = new AddRowViewHolder(v);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type, which came from getItemViewType, so each cast
        // matches the holder built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 1:
                bindFanRow((FanRowViewHolder) holder, position);
                break;
            case 2:
                bindTrimmerRow((TrimmerRowViewHolder) holder, position);
                break;
            case 3:
                bindArtistRow((ArtistRowViewHolder) holder, position);
                break;
            case 4:
                bindAddRow((AddRowViewHolder) holder, position);
                break;
        }
    }

    private void bindAddRow(final AddRowViewHolder vh, final int position) {
        // Zero swipe amounts in both directions keep the add row from sliding.
        vh.setMaxLeftSwipeAmount(0);
        vh.setMaxRightSwipeAmount(0);
        // The listener captures the position at bind time; a later move without a rebind leaves it
        // holding the old position.
        vh.layout.setOnClickListener(new AddSegmentClickListener(this, position));
    }

    private void bindTrimmerRow(final TrimmerRowViewHolder vh, final int position) {
        final ColabClip clip = (ColabClip) segments.get(position);

        float maxSlideAmount = 0;

        // Rows can never slide right. Only clips recorded by the current user can slide left.
        vh.setMaxRightSwipeAmount(0);

        if (clip.isFromOtherUser()) {
            vh.setMaxLeftSwipeAmount(0);
            vh.setSwipeItemHorizontalSlideAmount(clip.isPinned() && !hasPendingChanges ? 0 : 0);
        } else {
            // The left slide amount is the slider-button width as a fraction of the row width: 240
            // px of buttons on a 1080 px row gives about 0.22, so a swipe reveals just the
            // buttons. A slider width of 0 gives 0, so the row cannot slide.
            double sliderMax = vh.sliderLayout.getMeasuredWidth() * 1.0;
            double rowWidth = vh.layout.getMeasuredWidth() * 1.0;
            maxSlideAmount = (float) (1.0 / (rowWidth / sliderMax));
            vh.setMaxLeftSwipeAmount(-maxSlideAmount);
            // A pinned row is rebound already slid open, unless edits are pending, in which case
            // it is drawn closed.
            vh.setSwipeItemHorizontalSlideAmount(clip.isPinned() && !hasPendingChanges ? -maxSlideAmount : 0);
        }

        rowLayouts.put(position, vh.layout);
        vh.trimmerView.hideMarker();
        // The trimmer's minimum range is set to 1.0 on every bind. The marker is hidden on every
        // bind as well.
        vh.trimmerView.setMinRange(1.0);

        if (clip.isEditing()) {
            vh.trimmerView.show();
            vh.layout.setBackgroundColor(context.getResources().getColor(R.color.dark));
            vh.profileImage.setVisibility(View.GONE);
            vh.doneButton.setVisibility(View.VISIBLE);
        } else {
            vh.trimmerView.hide();
            vh.layout.setBackgroundColor(Color.WHITE);
            vh.profileImage.setVisibility(View.VISIBLE);
            vh.doneButton.setVisibility(View.GONE);
        }

        // The drag handle is hidden while the clip is being edited. Its visibility is left alone
        // in fan mode, where onCheckCanStartDrag refuses every drag anyway.
        if (!fanMode) {
            if (clip.isEditing()) {
                vh.handler.setVisibility(View.GONE);
            } else {
                vh.handler.setVisibility(View.VISIBLE);
            }
        }

        String image;
        // For another user's clip, the image URL is read from the clip's note. For the current
        // user's own clip, it is their profile picture.
        if (clip.isFromOtherUser()) {
            image = clip.getNote();
        } else {
            image = CraveApplication.getCurrentUser().getPicture();
        }

        // With an empty URL no load starts, and the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(image)) {
            imageLoader.load(image).centerCrop().fit().noFade()
                    .transform(displayOptions)
                    .error(R.drawable.general_male_placeholder)
                    .placeholder(R.drawable.general_male_placeholder)
                    .into(vh.profileImage);
        }

        // The remove button follows the same rule as removeSegment: it shows only when at least
        // two clips and artist rows exist together, and never in fan mode.
        if ( (countSegments(3) >= 2) && !fanMode) {
            vh.removeButton.setVisibility(View.VISIBLE);
        } else {
            vh.removeButton.setVisibility(View.GONE);
        }

        vh.removeButton.setOnClickListener(new SegmentSelectListener(this, position));
        vh.addGalleryButton.setOnClickListener(new ItemSelectListener(this, clip, position));
        vh.addCameraButton.setOnClickListener(new ItemDeselectListener(this, clip, position));
        vh.doneButton.setOnClickListener(new ToggleEditListener(this, clip));
        vh.trimmerView.setTrimmerListener(new TrimmerListener(this, clip, position, vh));

        String filePath = vh.trimmerView.getVideoSource();
        // A refresh is needed unless the trimmer already shows this clip's file, as happens when a
        // recycled holder is bound again to the same clip.
        boolean videoRefresh = !TextUtils.isEmpty(filePath) && filePath.equals(clip.getTitle()) ? false : true;

        vh.trimmerView.clearThumbnails();
        vh.trimmerView.setVideoSource(clip.getTitle());
        vh.trimmerView.setMaxLength(clip.getClampedDuration());

        double from = clip.getStart();
        double to = clip.getEnd();

        // The range is set only when the file changed or the trimmer's range differs from the
        // clip's. A trimmer already at the clip's start and end keeps its current state.
        if (videoRefresh ||
                vh.trimmerView.getFrom() != clip.getStart() ||
                vh.trimmerView.getTo() != clip.getEnd()) {
            vh.trimmerView.setRange(from, to);
        }

        // A zero minimum length on the clip is replaced with 2 seconds. The trimmer itself was
        // given a minimum range of 1.0 above.
        if (clip.getMinLength() == 0) {
            clip.setMinLength(2D);
        }

        trimmerViews.put(position, vh.trimmerView);

        vh.progressLayout.hideIndicator();
        vh.progressLayout.setRange(clip.getStart(), clip.getEnd());

        // Another user's clip gets a translucent white overlay on its progress view. The current
        // user's clips get none.
        if (clip.isFromOtherUser()) {
            vh.progressLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_white));
        } else {
            vh.progressLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        progressLayouts.put(position, vh.progressLayout);
    }

    private void bindArtistRow(final ArtistRowViewHolder vh, final int position) {
        final ColabItem item = segments.get(position);

        rowLayouts.put(position, vh.layout);

        vh.removeButton.setOnClickListener(new RemoveItemListener(this, item, position));
        vh.galleryButton.setOnClickListener(new ItemTapListener(this, position));
        vh.cameraButton.setOnClickListener(new ItemLongClickListener(this, position));

        double sliderMax = vh.sliderLayout.getMeasuredWidth() * 1.0;
        double rowWidth = vh.layout.getMeasuredWidth() * 1.0;
        float maxSlideAmount = (float) (1.0 / (rowWidth / sliderMax));
        // Artist rows can slide left only when more than one clip or artist row exists and fan
        // mode is off. Otherwise the pin is cleared, so the row is never drawn slid open.
        vh.setMaxLeftSwipeAmount(-maxSlideAmount);

        if ((countSegments(2) > 1) && !fanMode) {
            vh.setMaxLeftSwipeAmount(-maxSlideAmount);
        } else {
            vh.setMaxLeftSwipeAmount(0);
            item.setPinned(false);
        }
        vh.setMaxRightSwipeAmount(0);

        vh.setSwipeItemHorizontalSlideAmount(item.isPinned() && !hasPendingChanges ? -maxSlideAmount : 0);

        if (!TextUtils.isEmpty(CraveApplication.getCurrentUser().getPicture())) {
            imageLoader.load(CraveApplication.getCurrentUser().getPicture()).centerCrop().fit().noFade()
                    .transform(displayOptions)
                    .error(R.drawable.general_male_placeholder)
                    .placeholder(R.drawable.general_male_placeholder)
                    .into(vh.image);
        }

        // Records the first artist row bound in fan mode. This follows the order in which
        // RecyclerView binds rows, and nothing here resets the value.
        if (fanMode && firstFanPosition < 0) {
            firstFanPosition = position;
        }

        vh.progressLayout.hideIndicator();
        // Artist rows always span 3.0 seconds, matching the fixed duration in getSegmentDuration.
        vh.progressLayout.setRange(0, 3.0);
        progressLayouts.put(position, vh.progressLayout);
    }

    private void bindFanRow(final FanRowViewHolder vh, final int position) {
        final ColabItem item = segments.get(position);

        rowLayouts.put(position, vh.layout);

        vh.removeButton.setOnClickListener(new SegmentClickListener(this, item, position));

        double sliderMax = vh.sliderLayout.getMeasuredWidth() * 1.0;
        double rowWidth = vh.layout.getMeasuredWidth() * 1.0;
        float maxSlideAmount = (float) (1.0 / (rowWidth / sliderMax));

        // Fan rows count only type 1 items, so left sliding needs at least two fan rows and fan
        // mode off.
        if ((countSegments(1) > 1) && !fanMode) {
            vh.setMaxLeftSwipeAmount(-maxSlideAmount);
        } else {
            vh.setMaxLeftSwipeAmount(0);
            item.setPinned(false);
        }

        vh.setMaxRightSwipeAmount(0);

        vh.setSwipeItemHorizontalSlideAmount(item.isPinned() && !hasPendingChanges ? -maxSlideAmount : 0);


        vh.progressLayout.hideIndicator();
        vh.progressLayout.setRange(0, 3.0);
        progressLayouts.put(position, vh.progressLayout);
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    public void setSegmentRange(int position, double from, double to) {
        // Works only on a clip row bound since the maps were last cleared. For any other position,
        // neither the trimmer nor the clip's start and end change.
        if (trimmerViews.containsKey(position)) {
            trimmerViews.get(position).setRange(from, to);
            ColabClip c = (ColabClip) segments.get(position);
            c.setStart(from);
            c.setEnd(to);
        }
    }

    public void setPlaybackPosition(int position, double playbackPosition) {
        // Positions with no bound progress view are ignored.
        if (progressLayouts.containsKey(position)) {
            progressLayouts.get(position).setCurrentPosition(playbackPosition);
        }
    }

    public double getSegmentDuration(int position) {
        // Clips last from start to end and the add row lasts 0. Every other item lasts a fixed 3.0
        // seconds.
        double duration = 0;
        if (segments.get(position).getType() == 3) {
            ColabClip c = (ColabClip) segments.get(position);
            duration = c.getEnd() - c.getStart();
        } else if (segments.get(position).getType() != 4) {
            duration = 3.0;
        }

        return duration;
    }

    public double getTotalDuration() {
        // Sum of all item durations. For a 2.5-second clip, an artist row and an add row, the
        // total is 5.5.
        double total = 0;

        for (int i = 0; i < segments.size(); i++) {
            total += getSegmentDuration(i);
        }

        return total;
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        // Dragging is refused in fan mode, while edits are pending, and on the add row.
        if (fanMode || hasPendingChanges) {
            return false;
        }

        View handler = null;

        if (holder instanceof FanRowViewHolder) {
            handler = ((FanRowViewHolder) holder).handler;
        } else if (holder instanceof ArtistRowViewHolder) {
            handler = ((ArtistRowViewHolder) holder).handler;
        } else if (holder instanceof TrimmerRowViewHolder) {
            handler = ((TrimmerRowViewHolder) holder).handler;
        } else {
            return false;
        }

        int handlerStart = handler.getLeft();
        int handlerEnd = handler.getRight();

        // A drag starts only when the touch x falls between the handle view's left and right
        // edges, inclusive.
        return x >= handlerStart && x <= handlerEnd;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        // no drag-sortable range specified
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A drop onto the add row's position is ignored, so no row can move onto it.
        if (fromPosition != toPosition) {
            if (segments.get(toPosition).getType() != 4) {
                // Remove-then-insert shifts the rows in between: moving 0 to 2 in [A,B,C,add]
                // gives [B,C,A,add].
                ColabItem fromItem = segments.remove(fromPosition);
                segments.add(toPosition, fromItem);

                notifyItemMoved(fromPosition, toPosition);

                if (listener != null) {
                    listener.onReorderFinished();
                }

                // After the move, positions no longer match the stored views, so both maps are
                // emptied. Bindings then refill them.
                trimmerViews.clear();
                progressLayouts.clear();
            }
        }
    }

    public void setTrimmerListener(VideoTrimmerView.TrimmerListener listener) {
        this.trimmerListener = listener;
    }

    @Override
    public SwipeResultAction onSwipeItem(RecyclerView.ViewHolder holder, int position, int result) {
        // Swipe result 2 pins the row open. Any other result clears the pin, and an unknown
        // position yields no action.
        switch (result) {
            case 2:
                return new MoveFlagSwipeAction(this, position);
            default:
                if (position != RecyclerView.NO_POSITION) {
                    return new ClearFlagSwipeAction(this, position);
                } else {
                    return null;
                }
        }
    }

    @Override
    public int onGetSwipeReactionType(RecyclerView.ViewHolder holder, int position, int x, int y) {
        // Code 0 is returned while edits are pending, for the add row and for a clip being edited.
        // Every other row gets code 2.
        if (hasPendingChanges) {
            return 0;
        }

        if (segments.get(position).getType() == 4) {
            return 0;
        } else if (segments.get(position).getType() == 3) {
            if (((ColabClip) segments.get(position)).isEditing()) {
                return 0;
            } else {
                return 2;
            }
        }

        return 2;
    }

    @Override
    public void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int result) {
    }

    /**
     * Pins the swiped item when the swipe completes. The changed notification rebinds the row, and
     * the bind draws a pinned row slid open.
     */
    private static class MoveFlagSwipeAction extends SwipeResultActionMoveToSwipedDirection {
        private final int position;
        private ColabAdapter adapter;
        private boolean moved;

        MoveFlagSwipeAction(ColabAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            ColabItem item = adapter.getSegment(position);

            // An item that is already pinned is left as it is.
            if (!item.isPinned()) {
                item.setPinned(true);
                adapter.notifyItemChanged(position);

                moved = true;
            }
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            adapter = null;
        }
    }

    /**
     * Unpins the item and rebinds it, so the row is drawn closed again. An item that is not pinned
     * is left unchanged.
     */
    private static class ClearFlagSwipeAction extends SwipeResultActionDefault {
        private final int position;
        private ColabAdapter adapter;

        ClearFlagSwipeAction(ColabAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            ColabItem item = adapter.getSegment(position);

            if (item.isPinned()) {
                item.setPinned(false);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            adapter = null;
        }
    }

    // types 2 and 3 are counted together
    private int countSegments(int type) {
        // For [clip, artist, clip, add, fan], countSegments(3) and countSegments(2) both return 3,
        // and countSegments(1) returns 1.
        int ct = 0;
        for (int i = 0; i < segments.size(); i++) {

            if (type == 3 || type == 2) {
                if (segments.get(i).getType() == 3 || segments.get(i).getType() == 2) {
                    ct++;
                }
            } else {
                if (segments.get(i).getType() == type) {
                    ct++;
                }
            }
        }

        return ct;
    }

    final void removeAddRow() {
        // Only the first add row is removed. The full refresh runs even when the list has no add
        // row.
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).getType() == 4) {
                segments.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setFanMode(boolean fan) {
        this.fanMode = fan;
    }

    public int getFirstFanPosition() {
        return firstFanPosition;
    }

    public int getFirstSegmentPosition() {
        return firstSegmentPosition;
    }

    public boolean hasPlaceholder() {
        boolean found = false;

        for (int i = 0; i < segments.size(); i++) {
            // Checks the item's class rather than its type code.
            if (segments.get(i) instanceof PlaceholderSegment) {
                found = true;
                break;
            }
        }

        return found;
    }

    public boolean findFirstSegment() {
        boolean found = false;

        for (int i = 0; i < segments.size(); i++) {
            // Records the index of the first clip. When there is none, the previous value is kept
            // and false is returned.
            if (segments.get(i).getType() == 3) {
                firstSegmentPosition = i;
                found = true;
                break;
            }
        }

        return found;
    }

    public void clearPendingChanges() {
        // Does nothing when no edits are pending. Otherwise every clip leaves edit mode and the
        // whole list rebinds, which brings back drag, swipe and pinned slide-open rows.
        if (hasPendingChanges) {
            for (int i = 0; i < segments.size(); i++) {
                if (segments.get(i).getType() == 3) {
                    ColabClip c = (ColabClip) segments.get(i);
                    if (c.isEditing()) {
                        c.setEditing(false);
                    }
                }
            }
            hasPendingChanges = false;
            notifyDataSetChanged();
        }
    }

    public boolean isTrimming() {
        // True exactly while edits from updateSegment are pending.
        return hasPendingChanges;
    }

    public List<ColabItem> getClips() {
        return segments;
    }

    public void stopProgressTracking() {
        // Hides the indicator on every progress view still in the map, which can include views
        // bound at positions since scrolled away.
        if (progressLayouts == null || progressLayouts.isEmpty()) {
            return;
        }

        for (ProgressTrackingLayout p : progressLayouts.values()) {
            p.hideIndicator();
        }
    }

    /**
     * Holder for clip rows. The slider buttons and the trimmer sit inside a layout that the swipe
     * library slides.
     */
    public static class TrimmerRowViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        RelativeLayout layout;
        VideoTrimmerView trimmerView;
        ImageView profileImage;
        TextView maxLengthText;
        TextView doneButton;
        ImageView addCameraButton;
        ImageView addGalleryButton;
        ImageView removeButton;
        RelativeLayout handler;
        LinearLayout sliderLayout;
        ProgressTrackingLayout progressLayout;

        public TrimmerRowViewHolder(View v) {
            super(v);
            layout = (RelativeLayout) v.findViewById(R.id.layout);
            trimmerView = (VideoTrimmerView) v.findViewById(R.id.trimmerView);
            maxLengthText = (TextView) v.findViewById(R.id.maxLengthText);
            handler = (RelativeLayout) v.findViewById(R.id.handler);
            profileImage = (ImageView) v.findViewById(R.id.profileImage);
            doneButton = (TextView) v.findViewById(R.id.doneBtn);
            addCameraButton = (ImageView) v.findViewById(R.id.slideAddCameraBtn);
            addGalleryButton = (ImageView) v.findViewById(R.id.slideAddGalleryBtn);
            removeButton = (ImageView) v.findViewById(R.id.slideRemoveBtn);
            progressLayout = (ProgressTrackingLayout) v.findViewById(R.id.progressTrackingLayout);
            sliderLayout = (LinearLayout) v.findViewById(R.id.sliderButtonLayout);
        }

        @Override
        public View getSwipeableContainerView() {
            return layout;
        }
    }

    /**
     * Holder for fan rows, which have a remove button, a drag handle and a progress view.
     */
    public static class FanRowViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        RelativeLayout layout;
        RelativeLayout handler;
        LinearLayout sliderLayout;
        ImageView removeButton;
        ProgressTrackingLayout progressLayout;

        public FanRowViewHolder(View v) {
            super(v);
            layout = (RelativeLayout) v.findViewById(R.id.layout);
            removeButton = (ImageView) v.findViewById(R.id.slideRemoveBtn);
            handler = (RelativeLayout) v.findViewById(R.id.handler);
            progressLayout = (ProgressTrackingLayout) v.findViewById(R.id.progressTrackingLayout);
            sliderLayout = (LinearLayout) v.findViewById(R.id.sliderButtonLayout);
        }

        @Override
        public View getSwipeableContainerView() {
            return layout;
        }
    }

    /**
     * Holder for the add row. It only takes clicks and never slides.
     */
    public static class AddRowViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        RelativeLayout layout;

        public AddRowViewHolder(View v) {
            super(v);
            layout = (RelativeLayout) v.findViewById(R.id.layout);
        }

        @Override
        public View getSwipeableContainerView() {
            return layout;
        }
    }

    /**
     * Holder for artist rows, which have remove, gallery and camera buttons, a profile image and a
     * progress view.
     */
    public static class ArtistRowViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        RelativeLayout layout;
        View cameraButton;
        View galleryButton;
        ImageView image;
        RelativeLayout handler;
        ImageView removeButton;
        ProgressTrackingLayout progressLayout;
        LinearLayout sliderLayout;

        public ArtistRowViewHolder(View v) {
            super(v);
            layout = (RelativeLayout) v.findViewById(R.id.layout);
            cameraButton = v.findViewById(R.id.cameraBtn);
            galleryButton = v.findViewById(R.id.galleryBtn);
            removeButton = (ImageView) v.findViewById(R.id.slideRemoveBtn);
            handler = (RelativeLayout) v.findViewById(R.id.handler);
            image = (ImageView) v.findViewById(R.id.image);
            progressLayout = (ProgressTrackingLayout) v.findViewById(R.id.progressTrackingLayout);
            sliderLayout = (LinearLayout) v.findViewById(R.id.sliderButtonLayout);
        }

        @Override
        public View getSwipeableContainerView() {
            return layout;
        }
    }

    /**
     * Callbacks from the adapter to its host, all optional to set. Each call site checks for a
     * missing listener first.
     */
    public interface Listener {
        /**
         * Called by updateSegment after the item at position has been replaced with the clip now
         * in edit mode.
         */
        void onSegmentChanged(int position, ColabAdapter box, ColabClip item);

        /** The gallery button of a row. */
        void onSegmentToggled(int position, ColabAdapter box, boolean isManual);

        /** The camera button of a row. */
        void onSegmentFlagged(int position, ColabAdapter box, boolean isManual);

        default void onSegmentSelected(int position) {
        }

        void onOrderChanged();

        /**
         * Called at the end of every removal made by removeSegment, whether or not an add row was
         * appended.
         */
        void onAddRowRemoved();

        /**
         * Called after each move that changed the list, before the position-keyed maps are
         * cleared.
         */
        void onReorderFinished();

        default void onSegmentInserted() {
        }
    }
}
