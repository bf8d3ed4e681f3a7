/*
 * Backs a RecyclerView in a staggered grid with GIF search results and picks one of three row
 * kinds for each position. Once there are two or more items, the last one becomes a full-width
 * footer. Items whose source is 2 become full-width headers that show their query, and every other
 * item becomes a GIF cell. A GIF cell is sized from the item's fixed-width downsampled image info
 * before the GifLoader fills it, and a tap goes to a GifItemClickListener built with this adapter
 * and the item. The list passed to the constructor is kept and changed in place by addItems and
 * clearItems.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.customviews.FixedSizeGifImageView;
import syvivel.labs.crave.entities.SearchResultGif;
import syvivel.labs.crave.gif.GifLoader;
import syvivel.labs.crave.gif.Helpers;

public class GifSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnGifClickListener listener;
    private List<SearchResultGif> items;
    private GifLoader imageLoader;
    private Context context;

    public GifSearchAdapter(Context context, GifLoader imageLoader, List<SearchResultGif> items, OnGifClickListener listener) {
        this.items = items;
        this.imageLoader = imageLoader;
        this.context = context;
        this.listener = listener;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged calls, and getItemId
        // supplies each item's getLoadedAt value as that id.
        setHasStableIds(true);
    }

    /**
     * Empties the shared list in place, so the caller's list becomes empty as well; a null list is
     * left untouched.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getLoadedAt();
    }

    /**
     * Appends the new items to the existing list and redraws every row; whichever item is now last
     * becomes the footer, because the footer is chosen only by position.
     */
    public void addItems(List<SearchResultGif> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // A single item is never the footer, so it is drawn as a header or a GIF; with five items,
        // position 4 returns 1 whatever its source is.
        if (items.size() > 1) {
            if (position == items.size() - 1) {
                return 1;
            }
        }

        if(items.get(position).getSource() == 2)
        {
            return 3;
        }

        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View vGifFooter = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_gif_result_footer, parent, false);
                return new FooterViewHolder(vGifFooter);

            case 3:
                View vGifHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_search_adapter_header, parent, false);
                return new HeaderViewHolder(vGifHeader);

            default:
                View vGif = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_search_adapter_row, parent, false);
                return new GifViewHolder(vGif);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type that onCreateViewHolder used, so each cast in the bind
        // helpers matches the holder class created for this position.
        switch (getItemViewType(position)) {
            case 1:
                bindFooter(holder);
                break;
            case 3:
                bindHeader(holder,position);
                break;
            case 2:
                bindGif(holder, position);
                break;
        }
    }

    private void bindHeader(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder viewHolder = (HeaderViewHolder)holder;
        SearchResultGif item = items.get(position);
        viewHolder.titleText.setText(item.getQuery());

        // The cast holds only while the RecyclerView uses a StaggeredGridLayoutManager; full span
        // stretches the row across every column.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
        lp.setFullSpan(true);
    }

    private void bindGif(RecyclerView.ViewHolder holder, int position) {
        GifViewHolder viewHolder = (GifViewHolder) holder;
        SearchResultGif item = items.get(position);

        SearchResultGif.ImageInfo imageInfo = item.getFixedWidthDownsampled();

        // Both dimensions go through Helpers.pxToDp and are truncated to int, so the cell reserves
        // its size before the GIF has loaded.
        int height =  (int)Helpers.pxToDp(imageInfo.getHeight(), context);
        int width = (int)Helpers.pxToDp(imageInfo.getWidth(), context);

        viewHolder.gifImage.setFixedSize(width, height);
        // A new listener is attached on every bind, so a recycled view always reports the item it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new GifItemClickListener(this, item));
        imageLoader.loadGif(imageInfo.getUrl(), viewHolder.gifImage, null);
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)viewHolder.itemView.getLayoutParams();
        lp.setFullSpan(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnGifClickListener {
        void onGifClick(SearchResultGif.ImageInfo clickedGif);
    }

    public class GifViewHolder extends RecyclerView.ViewHolder {
        public FixedSizeGifImageView gifImage;

        public GifViewHolder(View v) {
            super(v);
            gifImage = ((FixedSizeGifImageView) v.findViewById(R.id.gifImageView));
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public HeaderViewHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.gif_search_adapter_header_text);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
        }
    }

}
