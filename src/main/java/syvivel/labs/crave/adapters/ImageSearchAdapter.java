/*
 * Shows image search results (MediaFile items) in a staggered RecyclerView and uses Picasso to
 * load thumbnails. Row kinds follow a position rule. Once there are two or more items, the last
 * becomes a full-width "searching for" footer, items of kind 2 become full-width headers that show
 * their file path, and the rest become image cells that report taps through ImageClickListener.
 * The RecyclerView overrides only cast the holder to ImageSearchViewHolder, the shared base of all
 * holder classes, and forward to the public create, bind, attach and detach methods.
 */
package syvivel.labs.crave.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.entities.MediaFile;

public class ImageSearchAdapter extends RecyclerView.Adapter {

    ImageClickListener listener;
    private List<MediaFile> items;
    private com.squareup.picasso.Picasso imageLoader;
    private Context context;
    private String title = "";


    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ImageSearchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast holds because createItemViewHolder returns only ImageSearchViewHolder
        // subclasses.
        onHolderAttached((ImageSearchViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onHolderDetached((ImageSearchViewHolder) holder);
    }

    public void onHolderAttached(ImageSearchViewHolder holder) {
        // Keeps the base adapter's attach behaviour, because the override above forwards here
        // instead of calling super itself.
        super.onViewAttachedToWindow(holder);
    }

    public void onHolderDetached(ImageSearchViewHolder holder) {
    }

    /**
     * Builds a Picasso loader from the context; a null title is accepted here and replaced when
     * the footer is first bound.
     */
    public ImageSearchAdapter(Context context, List<MediaFile> items, String title, ImageClickListener listener) {
        this.items = items;
        this.imageLoader = com.squareup.picasso.Picasso.with(context);
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void addItems(List<MediaFile> items) {
        // Appends to the current list, which is the caller's list until clearItems swaps in a new
        // one.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Swaps in a fresh ArrayList instead of clearing the old one, so the caller's original
        // list keeps its contents and later addItems calls fill the new list.
        this.items = new ArrayList<MediaFile>();
        notifyDataSetChanged();
    }

    /**
     * Generic item viewholder
     */
    public class ImageSearchViewHolder extends RecyclerView.ViewHolder {

        public ImageSearchViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Type 0, and any value other than 1 or 3, inflates an ordinary image cell.
     */
    public ImageSearchViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View vImageFooter = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_image_result_footer, parent, false);
                return new FooterViewHolder(vImageFooter);

            case 3:
                View vImageHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_search_adapter_header, parent, false);
                return new HeaderViewHolder(vImageHeader);

            default:
                View vImage = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_image_result_item, parent, false);
                return new ImageViewHolder(vImage);
        }
    }

    @SuppressLint("StringFormatInvalid")
    public void bindItemViewHolder(ImageSearchViewHolder holder, int position) {
        // Asks getItemViewType again, so each branch casts to the same holder class that
        // createItemViewHolder built for this position.
        if (1 == getItemViewType(position)) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);

            // The fallback is stored in the field, so the string lookup runs only once and later
            // footer binds reuse it.
            if (title == null) {
                title = context.getString(R.string.trending_gifs_title);
            }

            // The loading header resource serves as a format string, and the title is its
            // argument.
            viewHolder.searchingText.setText(String.format(context.getString(R.string.search_loading_header), title));
        } else if (3 == getItemViewType(position)) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            MediaFile item = items.get(position);
            viewHolder.titleText.setText(item.getFilePath());

            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        } else {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            ImageView image = viewHolder.image;
            MediaFile item = items.get(position);

            // A null or empty thumbnail link clears the bitmap, so a recycled view does not keep
            // the previous item's picture; otherwise Picasso shows the placeholder until the
            // thumbnail arrives.
            if (!TextUtils.isEmpty(item.getThumbnailLink())) {
                imageLoader.load(item.getThumbnailLink()).placeholder(R.drawable.image_search_photo_placeholder).into(image);
            } else {
                image.setImageBitmap(null);
            }

            // The item is stored as the view's tag and read back on click, so the click reports
            // whichever item was bound last; the listener null check runs at click time, not at
            // bind time.
            image.setTag(item);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ImageView img = (ImageView) v;
                        MediaFile item = (MediaFile) img.getTag();
                        listener.onImageClick(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items.size() > 1) {
            if (position == this.items.size() - 1) {
                return 1;
            }
        }

        // Kind 2 marks an item as a header row; this check applies only to items that were not
        // already taken as the footer.
        if (this.items.get(position).getKind() == 2) {
            return 3;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ImageClickListener {
        void onImageClick(MediaFile clickedImage);
    }

    public class ImageViewHolder extends ImageSearchViewHolder {
        private ImageView image;

        public ImageViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
        }
    }

    public class HeaderViewHolder extends ImageSearchViewHolder {
        public TextView titleText;

        public HeaderViewHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.gif_search_adapter_header_text);
        }
    }

    public class FooterViewHolder extends ImageSearchViewHolder {
        private TextView searchingText;

        public FooterViewHolder(View v) {
            super(v);
            searchingText = (TextView) v.findViewById(R.id.searching_for);
        }
    }
}
