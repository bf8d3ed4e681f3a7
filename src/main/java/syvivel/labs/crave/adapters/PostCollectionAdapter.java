/*
 * Lists post entity ids, starting with the entity passed to newInstance, and binds each one as a
 * card forced to the full screen width. View types come from the cached entity's media type:
 * collaboration videos get their own codes, and other media defer to the parent adapter. Once the
 * last position is bound, the focused id is reported through PostCollectionListener.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.adapters.media.MediaViewHolder;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.listeners.Callbacks;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Helpers;

/**
 * Post stream adapter whose cards are as wide as the screen.
 */
public class PostCollectionAdapter extends PostStreamAdapter {
    /**
     * Static, so every instance uses the width set by the latest newInstance call; a value of 0 or
     * less leaves item widths alone.
     */
    private static int cardWidth;
    private PostCollectionListener listener;
    private String focusedId = "";

    public interface PostCollectionListener {
        void onLoadMore();
        void onCardBound(String entityId);
    }

    /**
     * Seeds the item list with the entity's own id and uses that same id as the adapter id.
     */
    public static PostCollectionAdapter newInstance(Context context, StreamEntity entity,
            Callbacks.Listener asListener, PositionCallbacks.Listener plistener)
    {
        List<String> items = new ArrayList<>();
        items.add(entity.getEntityId());
        cardWidth = Helpers.getScreenWidth(context);
        return new PostCollectionAdapter(context, entity.getEntityId(), items, asListener, plistener);
    }

    private PostCollectionAdapter(Context context, String adapterId, List<String> items,
        Callbacks.Listener asListener, PositionCallbacks.Listener plistener)
    {
        super(context, asListener, plistener);
        addItems(items);
        setAdapterId(adapterId);
    }

    @Override
    protected int getCardLayout() {
        return R.layout.post_collection_cards;
    }

    @Override
    public int getItemViewType(int position) {
        // Items are entity ids resolved through EntityCache; a missing entity, or one without
        // media, gets type 0.
        StreamEntity item = EntityCache.getItem((String) getItems().get(position));
        int type;

        if (item != null && item.getMedia() != null) {
            String mediaType = item.getMedia().getType();
            // The first switch maps the media type string to 0, 1 or -1, and the second turns that
            // into the view type: video_collab gives 10, video_collab_completed gives 8, and
            // anything else asks the parent adapter.
            switch (mediaType) {
            case "video_collab":
                type = 0;
                break;
            case "video_collab_completed":
                type = 1;
                break;
            default:
                type = -1;
                break;
            }

            switch (type) {
            case 0:
                type = 10;
                break;
            case 1:
                type = 8;
                break;
            default:
                type = super.getItemViewType(position);
                break;
            }
        } else {
            type = 0;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder u, int i, List<Object> payloads) {
        super.onBindViewHolder(u, i, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder u, int i) {
        // The width is forced before the parent binds, overriding whatever the card layout
        // declared.
        if (cardWidth > 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)u.itemView.getLayoutParams();
            layoutParams.width = cardWidth;
            u.itemView.setLayoutParams(layoutParams);
        }

        super.onBindViewHolder(u, i);

        // Only binding the last position triggers onCardBound, and a null focused id suppresses
        // the call.
        if (i == getItemCount() - 1) {
            if (listener != null) {
                if (focusedId != null) {
                    listener.onCardBound(focusedId);
                }
            }
        }

        // Assumes every holder the parent creates is a MediaViewHolder, and makes its text view
        // visible for every card.
        MediaViewHolder mvh = (MediaViewHolder)u;
        mvh.text.setVisibility(View.VISIBLE);
    }

    public PostCollectionListener getListener() {
        return listener;
    }

    public void setListener(PostCollectionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends instead of replacing, then refreshes the whole list.
     */
    @Override
    public void addItems(List<String> items) {
        getItems().addAll(items);
        notifyDataSetChanged();
    }

    public void setFocusedId(String focusedId) {
        this.focusedId = focusedId;
    }
}
