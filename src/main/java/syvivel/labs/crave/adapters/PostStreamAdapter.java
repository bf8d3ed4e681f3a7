/*
 * Adapts a flat list of string ids into a RecyclerView feed of post cards, suggestion rows, nested
 * collection carousels, native ad rows and loading or error footers. getItemViewType picks a row
 * kind from reserved ids or from the cached entity's media type. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder looks the entity up again and fills the header, footer and
 * media parts. Counter changes arrive through broadcastUpdate and notifyUpdateAt, which turn an
 * update code into a small integer payload so that the payload overload of onBindViewHolder only
 * refreshes the changed counters. Each collection row owns a nested PostCollectionAdapter kept in
 * a map keyed by id, so updates and scroll positions can reach carousels that are off screen.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.PostBatch;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.adapters.suggestions.SuggestionsViewHolder;
import syvivel.labs.crave.adapters.media.AdViewHolder;
import syvivel.labs.crave.adapters.media.CollabCompleteCollectionMediaViewHolder;
import syvivel.labs.crave.adapters.media.CollabCompleteMediaViewHolder;
import syvivel.labs.crave.adapters.media.CollabMediaViewHolder;
import syvivel.labs.crave.adapters.media.CollectionViewHolder;
import syvivel.labs.crave.adapters.media.GifMediaViewHolder;
import syvivel.labs.crave.adapters.media.ImageMediaViewHolder;
import syvivel.labs.crave.adapters.media.LinkMediaViewHolder;
import syvivel.labs.crave.adapters.media.LiveMediaViewHolder;
import syvivel.labs.crave.adapters.media.MediaViewHolder;
import syvivel.labs.crave.adapters.media.PlainMediaViewHolder;
import syvivel.labs.crave.adapters.media.PollMediaViewHolder;
import syvivel.labs.crave.adapters.media.QuizMediaViewHolder;
import syvivel.labs.crave.adapters.media.TextMediaViewHolder;
import syvivel.labs.crave.adapters.media.VideoMediaViewHolder;
import syvivel.labs.crave.customviews.CardPostMenuView;
import syvivel.labs.crave.customviews.mediaviews.CardsColabCompleteMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsCollabMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsGifMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsImageMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsLinkMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsLiveMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsPollMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsQuizMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsTextMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsVideoMedia;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.ReposterStream;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.content.BaseContent;
import syvivel.labs.crave.entities.content.Banner;
import syvivel.labs.crave.entities.content.CollabParent;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.ImageEntity;
import syvivel.labs.crave.entities.content.LinkEntity;
import syvivel.labs.crave.entities.content.LiveEntity;
import syvivel.labs.crave.entities.content.PictureEntity;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.entities.content.Quiz;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.entities.post.BasePost;
import syvivel.labs.crave.listeners.Callbacks;
import syvivel.labs.crave.presenter.ImagePresenter;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.GifLoader;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.PostLabels;
import syvivel.labs.crave.gif.PlaylistItem;
import syvivel.labs.crave.gif.ViewSizeUtils;

/**
 * Base feed adapter; PostCollectionAdapter instances are stored as PostStreamAdapter in
 * getAllAdapters, so collection adapters reuse this binding code and can differ through
 * getCardLayout and their adapter id.
 */
public class PostStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordered row ids: entity ids resolved through EntityCache, plus the reserved ids
     * "id:loading", "id:error" and "id:fb_native_ad", which map to footer and ad rows without a
     * cache lookup.
     */
    private List<String> items;
    private Context context;
    Callbacks.Listener listener;
    private Picasso picasso;
    /**
     * One GifLoader is created per adapter and handed to every gif card bound by this adapter.
     */
    private final GifLoader imageLoader;
    PositionCallbacks.Listener actionListener;
    private String adapterId;
    /**
     * Nested carousel adapters, created lazily in bindCollection and kept across rebinds so a
     * carousel keeps its adapter while its row scrolls out of view.
     */
    private HashMap<String, PostCollectionAdapter> collectionAdapters;
    /**
     * Last carousel page per collection entity id; bindCollection reads it to restore the scroll,
     * and none of the methods here put entries into it.
     */
    HashMap<String, Integer> collectionPositions;
    /**
     * Native ads keyed by adapter position, not by row id, so a position that is bound again as an
     * ad row gets the same ad back instead of a new one.
     */
    private HashMap<Integer, NativeAd> nativeAds;
    /**
     * True while a loading row has been appended; getContentCount uses it to leave that row out of
     * the count.
     */
    private boolean loading;
    /**
     * Tracks whether the error row is in the list, so setErrorShown adds and removes it only once.
     */
    private boolean errorShown;

    /**
     * The Picasso instance comes from the given context and is shared by every avatar and ad icon
     * load; the id defaults to the main-feed id, which notifyUpdateAt compares against the id
     * carried by each update.
     */
    public PostStreamAdapter(Context context, Callbacks.Listener listener, PositionCallbacks.Listener actionListener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        picasso = Picasso.with(context);
        imageLoader = new GifLoader();
        this.actionListener = actionListener;
        collectionAdapters = new HashMap<>();
        collectionPositions = new HashMap<>();
        this.nativeAds = new HashMap<>();
        setAdapterId("adapterid:main");
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        Log.d("StreamAdapter", "onViewRecycled: " + holder.toString());
    }

    /**
     * Returns the backing list itself, so changes made through it reach no RecyclerView
     * notification.
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * Appends after any footer rows already in the list and redraws everything through
     * notifyDataSetChanged, without item animations.
     */
    public void addItems(List<String> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * location must lie between 0 and the list size, or List.add throws; the whole list is redrawn
     * afterwards.
     */
    public void insertItem(String id, int location) {
        this.items.add(location, id);
        this.notifyDataSetChanged();
    }

    /** Shows the cached follow-suggestions card under the post whose author was just followed. */
    public void updateFollowState(String feedFollowId, int position) {
        // Clamps the index to the list size: with 10 rows, position 3 inserts at 4, while position
        // 9 inserts at 10, which appends.
        insertItem(feedFollowId, Math.min(position + 1, items.size()));
    }

    /**
     * Removes only the first row with that id and animates its removal; an id that is not present
     * changes nothing.
     */
    public void removeItem(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(id)) {
                items.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Builds the references for an inclusive index range; fromInclusive is not checked, so it must
     * be between 0 and toInclusive.
     */
    public List<PostBatch.PostRef> collectRefs(int fromInclusive, int toInclusive) {
        List<PostBatch.PostRef> refs = new ArrayList<>();
        // If the range runs past the end, nothing is returned: with 10 rows, 0..9 is scanned, but
        // 0..10 returns an empty list.
        if (items.size() - 1 < toInclusive) {
            return refs;
        } else {
            for (int i = fromInclusive; i <= toInclusive; i++) {
                String postId = getPostId(i);
                int type = getItemViewType(i);
                // skip collections, native ads, footers and type 16
                if(!TextUtils.isEmpty(postId)
                        && type!=13
                        && type!=15
                        && type!=-1
                        && type!=-2
                        && type!=16){
                    // Each reference carries the main-feed id constant, not getAdapterId(),
                    // whichever adapter runs this.
                    refs.add(new PostBatch.PostRef(postId, "adapterid:main"));
                }
            }
        }
        return refs;
    }

    /**
     * Returns null for an index past the end or a null entry; a negative index is not guarded and
     * makes List.get throw.
     */
    public String getPostId(int position) {
        if(items==null || position >= items.size() || items.get(position)==null){
            return null;
        }
        return items.get(position);
    }

    /**
     * Empties ids, nested adapters, saved carousel positions and cached ads without notifying
     * RecyclerView, and leaves the loading and errorShown flags as they are, so the caller must
     * notify and reset them.
     */
    public void clear() {
        items.clear();
        collectionAdapters.clear();
        collectionPositions.clear();
        nativeAds.clear();
    }

    // view types: -1 loading, -2 error, 15 native ad, 11 user suggestions, 13 collection
    @Override
    public int getItemViewType(int position) {
        int type;
        // Reserved ids are checked first because they have no entry in EntityCache.
        String id = items.get(position);
        if(id.equals("id:loading"))
            return -1;

        if(id.equals("id:error"))
            return -2;

        if(id.equals("id:fb_native_ad"))
            return 15;


        // A missing cache entry falls back to type 0, which gets the plain card holder.
        StreamEntity entity = EntityCache.getItem(id);
        if(entity==null)
            return 0;
        // Item type 3 marks a suggestions row, whatever media the entity carries.
        if(entity.getItemType() == 3){
            return 11;
        }
        if (entity.getMedia() == null) {
            type = 0;
        } else {
            // Type strings must match exactly; "video" and "youtube_video" get different types but
            // share VideoMediaViewHolder, and "video_collab" becomes 13, a collection container
            // rather than a media card.
            switch (entity.getMedia().getType()) {
                case "photo":
                    type = 1;
                    break;
                case "gif":
                    type = 12;
                    break;
                case "video":
                    type = 3;
                    break;
                case "link":
                    type = 2;
                    break;
                case "poll":
                    type = 6;
                    break;
                case "quiz":
                    type = 7;
                    break;
                case "text":
                    type = 5;
                    break;
                case "live":
                    type = 4;
                    break;
                case "video_collab_completed":
                    type = 9;
                    break;
                case "video_collab":
                    type = 13;
                    break;
                case "youtube_video":
                    type = 14;
                    break;
                default:
                    type = 0;
            }
        }
        return type;
    }

    /**
     * Layout shared by every media-card view type; it is protected, so a subclass can supply
     * another card layout.
     */
    protected int getCardLayout(){
        return R.layout.post_cards;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Footer, ad, collection and suggestion rows each have their own layout; every other type
        // inflates getCardLayout() and differs only in the holder class chosen below.
        if(viewType == 15){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_cards_fb_native_ad, parent, false);
            viewHolder = new AdViewHolder(view);
        } else if(viewType == -1){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_loading_footer, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else if(viewType == -2){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.error_footer, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else if(viewType == 13){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_cards_collection_container, parent, false);
            viewHolder = new CollectionViewHolder(view);
        } else if(viewType == 11){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_cards_user_suggestions_container, parent, false);
            viewHolder = new SuggestionsViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(getCardLayout(), parent, false);
            switch (viewType) {
                case 3:
                case 14:
                    viewHolder = new VideoMediaViewHolder(view);
                    break;
                case 6:
                    viewHolder = new PollMediaViewHolder(view);
                    break;
                case 7:
                    viewHolder = new QuizMediaViewHolder(view);
                    break;
                case 10:
                    viewHolder = new CollabMediaViewHolder(view);
                    break;
                case 9:
                    viewHolder = new CollabCompleteMediaViewHolder(view);
                    break;
                case 8:
                    viewHolder = new CollabCompleteCollectionMediaViewHolder(view);
                    break;
                case 5:
                    viewHolder = new TextMediaViewHolder(view);
                    break;
                case 4:
                    viewHolder = new LiveMediaViewHolder(view);
                    break;
                case 12:
                    viewHolder = new GifMediaViewHolder(view);
                    break;
                case 2:
                    viewHolder = new LinkMediaViewHolder(view);
                    break;
                case 1:
                    viewHolder = new ImageMediaViewHolder(view);
                    break;
                // Unknown types, including 0, get the plain card holder.
                default:
                    viewHolder = new PlainMediaViewHolder(view);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder != null) {
            // Looked up once before the loop, so every payload in this batch refreshes from the
            // same cached entity.
            StreamEntity entity = EntityCache.getItem(items.get(position));
            if (payloads != null && !payloads.isEmpty()) {
                for (Object payload : payloads) {
                    // Payloads must be Integers and the holder a MediaViewHolder; the codes come
                    // from notifyUpdateAt, and any other code is skipped.
                    int pl = (Integer) payload;
                    switch (pl) {
                        case 1:
                            bindLikeCount((MediaViewHolder) holder, entity);
                            break;
                        case 2:
                            bindRepostCount((MediaViewHolder) holder, entity);
                            break;
                        case 6:
                            bindCommentCount((MediaViewHolder) holder, entity);
                            break;
                        case 4:
                            bindReplyCount((MediaViewHolder) holder, entity);
                            break;
                        case 5:
                            bindArtistInside((MediaViewHolder) holder, entity);
                            break;
                        case 3:
                            bindPollVotes((MediaViewHolder) holder, entity);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // No payload means a plain rebind, so all parts of the card are redrawn.
                onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the id instead of read from the holder, so it matches
        // the holder only while the row at this position is unchanged.
        int type = getItemViewType(position);
        String id = items.get(position);
        switch (type) {
            case -1:
            case -2:
                break;
            case 15:
                // Without an available ad the row stays as inflated, empty; the ad is cached under
                // this position the first time only.
                if(CraveApplication.getAdManager().isAdAvailable()){
                    NativeAd ad;
                    if(nativeAds.containsKey(new Integer(position))){
                        ad = nativeAds.get(position);
                    } else {
                        ad = CraveApplication.getAdManager().getNativeAd();
                        nativeAds.put(position, ad);
                    }
                    // A null ad from the manager is still cached, so later binds of this position
                    // also skip the ad.
                    if(ad != null){
                        bindNativeAd(holder, ad);
                    }
                }
                break;
            case 13:
                StreamEntity entity2 = EntityCache.getItem(id);
                bindCollection((CollectionViewHolder) holder, entity2, position);
                break;
            case 11:
                StreamEntity entity3 = EntityCache.getItem(id);
                bindSuggestions((SuggestionsViewHolder) holder, entity3);
                break;
            default:
                StreamEntity entity = EntityCache.getItem(id);
                MediaViewHolder holder2 = (MediaViewHolder) holder;
                // Header, footer and media are bound in this order every time; each part
                // overwrites the state left by the holder's previous item.
                bindHeader(holder2, entity, position);
                bindFooter(holder2, entity, position);
                bindMedia(holder2, entity, position);
                break;
        }
    }

    public void setErrorShown(boolean shown){
        // Adding appends the error row at the end and animates it; hiding removes the first error
        // row found and clears the flag only if one was present.
        if(!errorShown && shown){
            items.add("id:error");
            notifyItemInserted(items.size() - 1);
            errorShown = true;
        } else if(errorShown && !shown){
            for(int i = 0;i < items.size();i++){
                String id = items.get(i);
                if(id.equals("id:error")){
                    items.remove(i);
                    notifyItemRemoved(i);
                    errorShown = false;
                    break;
                }
            }
        }
    }

    /**
     * true appends a loading row each call without checking for an existing one; false removes
     * only the first loading row, so each true needs a matching false.
     */
    public void setLoading(boolean loading) {
        if(!loading){
            for(int i = 0;i < items.size();i++){
                String id = items.get(i);
                if(id.equals("id:loading")){
                    items.remove(i);
                    this.loading = false;
                    notifyItemRemoved(i);
                    break;
                }
            }
        }  else {
            items.add("id:loading");
            this.loading = true;
            notifyItemInserted(items.size() - 1);
        }
    }

    private void updateItemFor(PlaylistItem item) {
        // getPosition() on the item is used as the update type here, and a value of 0 or below
        // means nothing needs refreshing.
        StreamEntity entity = item.getItem();
        int type = item.getPosition();
        if (entity == null || type <= 0) {
            return;
        }
        String entityId = entity.getEntityId();
        // Only the first row holding the entity is refreshed; notifyUpdateAt receives the index
        // from this adapter's list.
        for (int i = 0;i < items.size();i++) {
            String id = items.get(i);
            if(entityId.equals(id)) {
                notifyUpdateAt(i, item);
                break;
            }
        }
    }

    public void broadcastUpdate(PlaylistItem playlistItem) {
        // Each nested collection adapter checks its own rows first, then this adapter checks its
        // own, so one update reaches the entity wherever it is shown.
        for(PostStreamAdapter adapter: getAllAdapters()){
            adapter.updateItemFor(playlistItem);
        }
        updateItemFor(playlistItem);
    }

    // maps an update type to the partial-bind payload of the matching adapter
    public void notifyUpdateAt(int position, PlaylistItem item) {
        PostStreamAdapter adapter = this;
        // getTitle() carries the id of the adapter that should redraw; a different id redirects
        // the notification to the collection adapter registered under it, and no redraw happens
        // when none is registered.
        int type = item.getPosition();
        String adapterId = item.getTitle();
        if(TextUtils.isEmpty(adapterId) || type == 0){
            return;
        } else if (!adapterId.equals(getAdapterId()) && !TextUtils.isEmpty(adapterId)){
            if(getCollectionAdapter(adapterId)==null){
                return;
            } else {
                adapter = getCollectionAdapter(adapterId);
            }
        }
        // Update code to payload: 4 becomes poll votes (3), 5 and 6 likes (1), 7 and 8 reposts
        // (2), 14 reply count (4), 15 the artist-inside flag (5) and 17 comments (6); for example
        // code 7 calls notifyItemChanged(position, 2), which ends in bindRepostCount, and other
        // codes notify nothing.
        switch (type) {
            case 4:
                adapter.notifyItemChanged(position, 3);
                break;
            case 5:
            case 6:
                adapter.notifyItemChanged(position, 1);
                break;
            case 7:
            case 8:
                adapter.notifyItemChanged(position, 2);
                break;
            case 14:
                adapter.notifyItemChanged(position, 4);
                break;
            case 15:
                adapter.notifyItemChanged(position, 5);
                break;
            case 17:
                adapter.notifyItemChanged(position, 6);
                break;
        }
    }

    public void bindSuggestions(final SuggestionsViewHolder suggestionsHolder, final StreamEntity entity){
        // The cast assumes every item-type-3 entity is a ReposterStream; the reposters list
        // becomes the user profiles shown in the suggestions row.
        final ReposterStream stream = (ReposterStream) entity;
        suggestionsHolder.suggestions.setUserProfiles(stream.getRepostedBy());
        suggestionsHolder.suggestions.setUserSuggestionsListener(new UsersSuggestionListener(this, stream));
        suggestionsHolder.container.setOnClickListener(new ItemClickListener(this, stream));
    }

    @Override
    public int getItemCount() {
        // Includes footer and ad rows, since every id counts as a row.
        return items != null ? items.size() : 0;
    }

    public int getContentCount() {
        // Leaves out the loading row when present: 11 rows while loading gives 10; an error row is
        // still counted.
        return loading?items.size() - 1:items.size();
    }

    private void bindMedia(final MediaViewHolder holder, StreamEntity entity, final int position) {
        // A post without media hides the media area and binds nothing further, because the header
        // and footer were already bound.
        BaseContent media = entity.getMedia();
        if (media == null) {
            holder.mediaContainer.setVisibility(View.GONE);
            return;
        }
        holder.mediaContainer.setVisibility(View.VISIBLE);
        int type;
        // This second mapping only decides which bind method runs and does not match the view type
        // numbers; unknown types show the container but bind nothing into it.
        switch (media.getType()) {
            case "photo":
                type = 0;
                break;
            case "gif":
                type = 1;
                break;
            case "link":
                type = 2;
                break;
            case "video":
                type = 4;
                break;
            case "youtube_video":
                type = 3;
                break;
            case "live":
                type = 5;
                break;
            case "text":
                type = 6;
                break;
            case "poll":
                type = 7;
                break;
            case "quiz":
                type = 8;
                break;
            case "video_collab":
                type = 9;
                break;
            case "video_collab_completed":
                type = 10;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 3:
            case 4:
                // Both "video" and "youtube_video" are cast to Video and bound the same way.
                Video vimeoContent = (Video) media;
                bindVideo(holder, entity, vimeoContent);
                break;
            case 2:
                LinkEntity linkContent = (LinkEntity) media;
                bindLink(holder, entity, linkContent);
                break;
            case 1:
                bindGif(holder, entity, media);
                break;
            case 0:
                bindImage(holder, entity, media);
                break;
            case 5:
                LiveEntity liveContent = (LiveEntity) media;
                bindLive(holder, entity, liveContent);
                break;
            case 6:
                Banner bannerContent = (Banner) media;
                bindText(holder, entity, bannerContent);
                // For text posts the banner already shows the text, so the header's post text set
                // by bindHeader is hidden again; this relies on bindHeader having run first.
                holder.text.setVisibility(View.GONE);
                break;
            case 7:
                Poll pollContent = (Poll) media;
                bindPoll(holder, entity, pollContent, position);
                break;
            case 8:
                Quiz quizcontent = (Quiz) media;
                bindQuiz(holder, entity, quizcontent, position);
                break;
            case 9:
                Collab collabContentCurrent = (Collab) media;
                bindCollab(holder, entity, collabContentCurrent);
                break;
            case 10:
                CollabParent collabContentChild = (CollabParent) media;
                bindCollabComplete(holder, entity, collabContentChild);
                break;
            default:
                break;
        }

    }

    /**
     * Reuses the nested adapter stored under the entity id; a new one is stored under its own
     * getAdapterId(), so reuse on the next bind depends on those two ids matching.
     */
    private void bindCollection(CollectionViewHolder holder, StreamEntity entity, int position) {
        PostCollectionAdapter adapter;
        if(getCollectionAdapter(entity.getEntityId())!=null){
            adapter = getCollectionAdapter(entity.getEntityId());
        } else {
            adapter = PostCollectionAdapter.newInstance(context, entity, listener, actionListener);
            this.putCollectionAdapter(adapter.getAdapterId(), adapter);
        }
        // A new horizontal layout manager is attached on every bind, so the carousel position has
        // to be restored below.
        CollectionLinearLayoutManager layoutManager = new CollectionLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.collectionRecyclerView.setMainEntityId(entity.getEntityId());
        holder.collectionRecyclerView.setLayoutManager(layoutManager);
        holder.collectionRecyclerView.setAdapter(adapter);
        holder.collectionRecyclerView.setOnPositionChangedListener(new CollectionPageListener(this, adapter, entity));
        if(adapter!=null){
            // The text listener is set on every bind, even when the adapter was reused.
            adapter.setListener(new RepostTextListener(this, adapter, entity));
        }
        // A saved page is scrolled to with a 20 pixel offset; a collection without a saved page
        // starts at page 0.
        if(collectionPositions.containsKey(entity.getEntityId())){
            int carouselPosition = collectionPositions.get(entity.getEntityId());
            layoutManager.scrollToPositionWithOffset(carouselPosition, 20);
            holder.collectionRecyclerView.setCurrentPos(carouselPosition);
        } else {
            holder.collectionRecyclerView.setCurrentPos(0);
        }
    }

    private void bindImage(final MediaViewHolder holder, final StreamEntity entity, final BaseContent media) {
        final CardsImageMedia imageMedia = (CardsImageMedia) holder.mediaView;
        // reset runs before the badge flags are set, so flags from a recycled card don't carry
        // over.
        imageMedia.reset();
        imageMedia.setExclusive(entity.isExclusive());
        imageMedia.setPrivate(entity.isPrivate());
        imageMedia.setArtistCommented(entity.isCommentedByArtist());
        imageMedia.setArtistReposted(entity.isRepostedByArtist());
        imageMedia.setArtistLiked(entity.isLikedByArtist());
        // The container height is adjusted from the media width and height before the image loads,
        // so the card takes its final size early.
        imageMedia.adjustContainerHeight(media.getWidth(), media.getHeight());
        imageMedia.showImage();
        imageMedia.setImage((PictureEntity) media);
        imageMedia.setTitle(((PictureEntity) media).getTitle());
        // MediaClickListener2 is given the whole entity, not just the media.
        imageMedia.setOnClickListener(new MediaClickListener2(this, entity));
    }

    private void bindGif(MediaViewHolder holder, StreamEntity entity, BaseContent media) {
        ImageEntity entity1 = (ImageEntity) media;
        CardsGifMedia gifMedia = (CardsGifMedia) holder.mediaView;
        // The thumbnail and gif load are started before reset, then the badge flags follow, all on
        // the shared imageLoader.
        gifMedia.loadGifUrl(entity1.getDefaultThumbnail());
        gifMedia.loadGif(entity1.getUrl(), imageLoader);
        gifMedia.adjustHeight(entity1.getWidth(), entity1.getHeight());
        gifMedia.setTitle(entity1.getTitle());
        gifMedia.reset();
        gifMedia.setExclusive(entity.isExclusive());
        gifMedia.setPrivate(entity.isPrivate());
        gifMedia.setArtistCommented(entity.isCommentedByArtist());
        gifMedia.setArtistReposted(entity.isRepostedByArtist());
        gifMedia.setArtistLiked(entity.isLikedByArtist());
        gifMedia.setOnClickListener(new MediaClickListener2(this, entity));
    }

    public void bindLink(final MediaViewHolder holder, StreamEntity entity, LinkEntity media) {
        CardsLinkMedia link = (CardsLinkMedia) holder.mediaView;
        link.reset();
        link.setExclusive(entity.isExclusive());
        link.setPrivate(entity.isPrivate());
        link.setArtistCommented(entity.isCommentedByArtist());
        link.setArtistReposted(entity.isRepostedByArtist());
        link.setArtistLiked(entity.isLikedByArtist());
        link.setImageUrl(media.getDefaultThumbnail());
        link.setTitle(media.getTitle());
        String desc = media.getDescription();
        // With no description the card shows one line with the link view's own URL; with a
        // description it allows two lines.
        if (TextUtils.isEmpty(desc)) {
            link.getDescriptionTextView().setMaxLines(1);
            link.setDescription(link.getUrl());
        } else {
            link.getDescriptionTextView().setMaxLines(2);
            link.setDescription(desc);
        }
        link.setOnClickListener(new MoreClickListener(this, entity));
    }

    private void bindVideo(final MediaViewHolder holder, final StreamEntity entity, final Video media) {
        CardsVideoMedia video = (CardsVideoMedia) holder.mediaView;
        video.reset();
        // The premium overlay needs both the entity's premium flag and the server-wide switch.
        video.setPremiumContent(entity.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled());
        video.setExclusive(entity.isExclusive());
        video.setPrivate(entity.isPrivate());
        video.setArtistCommented(entity.isCommentedByArtist());
        video.setArtistReposted(entity.isRepostedByArtist());
        video.setArtistLiked(entity.isLikedByArtist());
        // Autoplay is turned off before the new URL is set, so a recycled player doesn't start the
        // new video on its own.
        video.getPlayer().setPlayWhenReady(false);
        video.getPlayer().setVideo(media.getUrl());
        video.resetProgress();
        video.showThumbnail();
        // The thumbnail size tier is taken from the context, so the requested image fits the
        // device.
        video.getPlayer().setThumbnail(media.getThumbnail(ImagePresenter.resolveSizeTier(context)));
        if (!TextUtils.isEmpty(media.getTitle())) {
            video.setVideoTitle(media.getTitle());
            video.showTitle();
        } else {
            video.hideTitle();
        }
        // View counts are shown only when the current user is a member; otherwise the counter is
        // hidden.
        if(CraveApplication.isCurrentUserMember()){
            video.setViewCount(media.getViewCount());
        } else {
            video.hideViewsCount();
        }
        video.setDuration(media.getDuration());
        video.setVideoMediaClickListener(new VideoMediaListener(this, entity, media));
        video.setOnClickListener(new VideoMediaClickListener(this, entity, media));
    }

    private void bindLive(final MediaViewHolder holder, final StreamEntity entity, final LiveEntity media) {
        CardsLiveMedia live = (CardsLiveMedia) holder.mediaView;
        // The start date is set before reset and the badges after it.
        live.setDate(Helpers.parseIsoDate(media.getStartsAt()));
        live.reset();
        live.setPremiumContent(entity.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled());
        live.setExclusive(entity.isExclusive());
        // Only "NOTSTARTED" and "RUNNING" change the started state; any other status keeps what
        // reset left.
        if (media.getLiveStatus().equals("NOTSTARTED")) {
            live.setStarted(false);
        } else if (media.getLiveStatus().equals("RUNNING")) {
            live.setStarted(true);
        }
        live.setImageUrl(media.getThumbnail());
        live.setLiveMediaListener(new LiveMediaActionListener(this, entity, media));
    }

    private void bindText(MediaViewHolder holder, final StreamEntity entity, final Banner media) {
        CardsTextMedia text = (CardsTextMedia) holder.mediaView;
        text.reset();
        text.setExclusive(entity.isExclusive());
        text.setPrivate(entity.isPrivate());
        text.setArtistCommented(entity.isCommentedByArtist());
        text.setArtistReposted(entity.isRepostedByArtist());
        text.setArtistLiked(entity.isLikedByArtist());
        text.setContent(media.getText(), true);
        text.setBackgroundColor(media.getColor());
        text.setTextColor(media.getTextColor());
        text.setTextSize(media.getFontSize());
        // Text clicks go through TextMediaListener instead of a plain click listener.
        text.setOnTextClickListener(new TextMediaListener(this, entity));
    }

    private void bindPoll(final MediaViewHolder holder, final StreamEntity entity, final Poll media, final int position) {
        CardsPollMedia pollMedia = (CardsPollMedia) holder.mediaView;
        pollMedia.reset();
        pollMedia.setExclusive(entity.isExclusive());
        pollMedia.setPrivate(entity.isPrivate());
        pollMedia.setArtistCommented(entity.isCommentedByArtist());
        pollMedia.setArtistReposted(entity.isRepostedByArtist());
        pollMedia.setArtistLiked(entity.isLikedByArtist());
        pollMedia.setArtistVotePoll(entity.isVotedByArtist());
        pollMedia.setPremiumContent(entity.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled());
        // The hook listener is set only when Helpers.canPlayVideo allows it for this entity, and
        // is cleared otherwise so a recycled card loses the old one.
        if (Helpers.canPlayVideo(entity)) {
            pollMedia.setHookListener(new MediaOptionListener(this));
        } else {
            pollMedia.setHookListener(null);
        }
        pollMedia.setOnPollUserListClickedListener(new PollVotersListener(this, entity));

        // Only the first image: one image; both images: two; no first image: no image call,
        // leaving whatever reset set up.
        if (TextUtils.isEmpty(media.getSecondImage()) && !TextUtils.isEmpty(media.getFirstImage())) {
            pollMedia.setSingleImage(media.getFirstImage());
        } else if(!TextUtils.isEmpty(media.getSecondImage()) && !TextUtils.isEmpty(media.getFirstImage())) {
            pollMedia.setImages(media.getFirstImage(), media.getSecondImage());
        }

        pollMedia.setQuestion(media.getQuestion());
        pollMedia.setAnswerTexts(media.getFirstAnswer(), media.getSecondAnswer());
        pollMedia.setUserVote(media.getUserVote());
        pollMedia.setOnPollAnsweredListener(new PollVoteListener(this, pollMedia, entity, position));
        pollMedia.updateState();

        // The vote array is read by index 0 and 1, so it must hold at least two counts.
        final int[] pollVotes = media.getVoteCounts();
        // After a vote the results wait until the card has a size, since the result display needs
        // it; without a vote the raw counts are set at once.
        if(media.hasUserVote()){
            ViewSizeUtils.whenSized(pollMedia, new PollResultListener(this, pollMedia, media, pollVotes));
        } else {
            pollMedia.setVoters(pollVotes[0], pollVotes[1]);
        }
    }

    private void bindQuiz(final MediaViewHolder holder, final StreamEntity entity, final Quiz media, final int position) {
        CardsQuizMedia quizMedia = (CardsQuizMedia) holder.mediaView;
        quizMedia.reset();
        quizMedia.setExclusive(entity.isExclusive());
        quizMedia.setPrivate(entity.isPrivate());
        quizMedia.setArtistCommented(entity.isCommentedByArtist());
        quizMedia.setArtistReposted(entity.isRepostedByArtist());
        quizMedia.setArtistVoteQuiz(entity.isVotedByArtist());
        quizMedia.setArtistLiked(entity.isLikedByArtist());
        quizMedia.setPremiumContent(entity.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled());
        // Same hook rule as polls, but with a share listener instead of an option listener.
        if (Helpers.canPlayVideo(entity)) {
            quizMedia.setHookListener(new MediaShareListener(this));
        } else {
            quizMedia.setHookListener(null);
        }
        quizMedia.setOnPollUserListClickedListener(new PollAnswersListener(this, entity));

        if (TextUtils.isEmpty(media.getSecondImage()) && !TextUtils.isEmpty(media.getFirstImage())) {
            quizMedia.setSingleImage(media.getFirstImage());
        } else if(!TextUtils.isEmpty(media.getSecondImage()) && !TextUtils.isEmpty(media.getFirstImage())) {
            quizMedia.setImages(media.getFirstImage(), media.getSecondImage());
        }

        quizMedia.setQuestion(media.getQuestion());
        quizMedia.setAnswerTexts(media.getFirstAnswer(), media.getSecondAnswer());
        quizMedia.setUserVote(media.getUserVote());
        quizMedia.setOnPollAnsweredListener(new QuizVoteListener(this, quizMedia, entity, position));
        // The correct answer index is set before updateState so the state drawn already knows it.
        quizMedia.setCorrectAnswer(media.getCorrectIndex());
        quizMedia.updateState();

        final int[] quizVotes = media.getVoteCounts();
        // A user who already answered can't vote again and sees results once the card is sized;
        // otherwise voting stays open with the raw counts.
        if(media.hasUserVote()){
            quizMedia.setCanVote(false);
            ViewSizeUtils.whenSized(quizMedia, new QuizResultListener(this, quizMedia, media, quizVotes));
        } else {
            quizMedia.setCanVote(true);
            quizMedia.setVoters(quizVotes[0], quizVotes[1]);
        }
    }

    private void bindCollab(final MediaViewHolder holder, final StreamEntity entity, final Collab media) {
        CardsCollabMedia collab = (CardsCollabMedia) holder.mediaView;
        collab.reset();
        collab.setPremiumContent(entity.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled());
        collab.setExclusive(entity.isExclusive());
        collab.setPrivate(entity.isPrivate());
        collab.setArtistCommented(entity.isCommentedByArtist());
        collab.setArtistReposted(entity.isRepostedByArtist());
        collab.setArtistLiked(entity.isLikedByArtist());
        collab.showImage();
        collab.setImageUrl(media.getDefaultThumbnail());
        collab.setTitle(media.getTitle());
        // Tapping the collab counter and tapping the card go to two separate listeners.
        collab.setCount(media.getCollabsCount());
        collab.setOnCollabsCounterClickListener(new CollabMediaListener(this, entity));
        collab.setOnClickListener(new MediaClickListener(this, entity, media));
    }

    private void bindNativeAd(RecyclerView.ViewHolder holder, NativeAd ad) {
        final AdViewHolder adHolder = (AdViewHolder) holder;
        // Ad media autoplays with click sounds turned off; its sizing waits for the view to be
        // measured.
        adHolder.media.setAutoplay(true);
        adHolder.media.setSoundEffectsEnabled(false);
        ViewSizeUtils.whenSized(adHolder.media, new AdSizeListener(this, ad, adHolder));
        // Title, body and call-to-action are each hidden when empty, so a recycled ad row doesn't
        // show the previous ad's text.
        if (!TextUtils.isEmpty(ad.getAdTitle())) {
            adHolder.title.setText(ad.getAdTitle());
            adHolder.title.setVisibility(View.VISIBLE);
        } else {
            adHolder.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(ad.getAdBody())) {
            adHolder.body.setText(ad.getAdBody());
            adHolder.body.setVisibility(View.VISIBLE);
        } else {
            adHolder.body.setVisibility(View.GONE);
        }
        adHolder.adRenderer.setListener(new NativeAdClickListener(this));
        adHolder.media.setNativeAd(ad);
        // Only these five views are registered with the ad for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adHolder.callToAction);
        clickableViews.add(adHolder.media);
        clickableViews.add(adHolder.title);
        clickableViews.add(adHolder.body);
        clickableViews.add(adHolder.thumbnail);
        // registerViewForInteraction gets the media view as the ad container, plus the click list.
        ad.registerViewForInteraction(adHolder.media, clickableViews);
        ad.setOnTouchListener(new AdTouchListener(this, adHolder));
        // The ad menu is shown only when premium is enabled on the server.
        if(ServerConfiguration.getInstance().isPremiumEnabled()){
            adHolder.menu.setMenuViewListener(new AdMenuActionListener(this));
            adHolder.menu.setVisibility(View.VISIBLE);
        } else {
            adHolder.menu.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(ad.getAdCallToAction())) {
            adHolder.callToAction.setText(ad.getAdCallToAction());
            adHolder.callToAction.setVisibility(View.VISIBLE);
        } else {
            adHolder.callToAction.setVisibility(View.GONE);
        }
        // A missing icon or empty icon URL hides the thumbnail instead of loading the placeholder.
        if (ad.getAdIcon() == null || TextUtils.isEmpty(ad.getAdIcon().getUrl())) {
            adHolder.thumbnail.setVisibility(View.GONE);
        } else {
            loadImage(adHolder.thumbnail.getImageView(), ad.getAdIcon().getUrl(), adHolder.thumbnail.getImageTransformation());
            adHolder.thumbnail.setVisibility(View.VISIBLE);
        }
        AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
        // Old AdChoices views are removed before adding the new one, so repeated binds don't stack
        // icons.
        adHolder.networkIcon.removeAllViews();
        adHolder.networkIcon.addView(adChoicesView);
    }

    private void bindCollabComplete(final MediaViewHolder holder, final StreamEntity entity, final CollabParent media) {
        CardsColabCompleteMedia collabComplete = (CardsColabCompleteMedia) holder.mediaView;
        // Image, rank and new flag are set before reset, and the badges after it.
        collabComplete.setColabImage(media.getDefaultThumbnail());
        collabComplete.setRank(entity.getRank());
        collabComplete.setNew(entity.isNew());
        collabComplete.reset();
        collabComplete.setExclusive(entity.isExclusive());
        collabComplete.setPrivate(entity.isPrivate());
        collabComplete.setArtistCommented(entity.isCommentedByArtist());
        collabComplete.setArtistReposted(entity.isRepostedByArtist());
        collabComplete.setArtistLiked(entity.isLikedByArtist());
        collabComplete.setViewCount(media.getViewCount());
        collabComplete.showVideoTitle();
        // showVideoTitle runs every time, but the title text is replaced only when not empty, so
        // an empty title keeps the recycled card's text.
        if (!TextUtils.isEmpty(media.getTitle()))
            collabComplete.setVideoTitle(media.getTitle());
        collabComplete.setOnClickListener(new ContentClickListener(this, entity, media));
    }

    private void bindHeader(final MediaViewHolder holder, final StreamEntity entity, final int position) {
        // PostLabels.bindLabel writes the name label and returns a mode; only mode 5 shows the
        // follow button for the post's author.
        int mode = PostLabels.bindLabel(holder.name, entity);
        switch(mode){
            case 5:
                UserProfile artist = entity.getPost().getAuthor();
                holder.followButton.setVisibility(View.VISIBLE);
                holder.followButton.setUser(artist);
                holder.followButton.setFollowingStatus(artist.getFollowStatus());
                holder.followButton.setCustomOnClickListener(new FollowClickListener(this, holder, entity, position));
                break;
            default:
                holder.followButton.setVisibility(View.GONE);
                break;
        }
        holder.name.setLinkableTextViewListener(new EntityLinkListener(this, entity));
        UserProfile itemOwner;
        // The avatar shows the first reposter when there are any, and the author otherwise; the
        // cast assumes reposter entries are UserProfile objects.
        if(entity.getReposters()!=null && !entity.getReposters().isEmpty())
            itemOwner = (UserProfile) entity.getReposters().get(0);
        else
            itemOwner = entity.getPost().getAuthor();

        // Both branches set the verified badge; an empty picture passes a null URL, which
        // loadImage turns into the placeholder.
        if (!TextUtils.isEmpty(itemOwner.getPicture())) {
            holder.thumbnail.setVerified(itemOwner.isMember());
            loadImage(holder.thumbnail.getImageView(), itemOwner.getPicture(), holder.thumbnail.getImageTransformation());
        } else {
            holder.thumbnail.setVerified(itemOwner.isMember());
            loadImage(holder.thumbnail.getImageView(), null, holder.thumbnail.getImageTransformation());
        }
        holder.thumbnail.setOnClickListener(new EntityOwnerClickListener(this, entity, itemOwner));
        BasePost basePost = entity.getPost();

        // A returned icon of 0 means no source indicator.
        int platform = Helpers.getSourceIndicatorIcon(basePost.getSource());
        if (platform == 0) {
            holder.platform.setVisibility(View.GONE);
        } else {
            holder.platform.setVisibility(View.VISIBLE);
            holder.platform.setImageResource(platform);
        }
        // A null creation time leaves the time text untouched.
        if (basePost.getCreationTime() != null) {
            holder.postTime.setText(Helpers.formatTimestamp(basePost.getCreationTime()));
        }
        if (!TextUtils.isEmpty(basePost.getText())) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(basePost.getText());
        } else {
            holder.text.setVisibility(View.GONE);
        }
        // Post text gets its own movement method so links inside it respond, and a click elsewhere
        // in the text opens the entity.
        holder.text.setMovementMethod(new PostLinkMovementMethod(this));
        holder.text.setClickable(true);
        holder.text.setOnClickListener(new EntityClickListener(this, entity));
        CardPostMenuView menuView = holder.menuButton;
        // Posts with no menu actions hide the menu button; otherwise the entity and position are
        // passed to the menu listener.
        if(CardPostMenuView.hasNoActions(entity)){
            holder.menuButton.setVisibility(View.GONE);
        } else {
            holder.menuButton.setVisibility(View.VISIBLE);
            holder.menuButton.setStreamEntity(entity);
            holder.menuButton.setPostMenuViewListener(new CardPostMenuListener(this, position));
        }
        holder.header.setClickable(true);
        holder.header.setOnClickListener(new ThumbnailClickListener(this, entity));
    }

    private void bindFooter(final MediaViewHolder holder, final StreamEntity entity, final int position) {
        // Reuses the partial-bind helpers so a full bind and a payload bind draw the counters the
        // same way.
        bindLikeCount(holder, entity);
        bindRepostCount(holder, entity);
        bindReplyCount(holder, entity);
        bindArtistInside(holder, entity);
        holder.footer.setLiked(entity.isLikedByUser());
        holder.footer.setCommentsCount(entity.getCommentCount());
        // The footer listener gets this holder and position to report like actions; a click on the
        // footer itself opens comments.
        holder.footer.setFooterClickListener(new CardLikeListener(this, entity, position, holder));
        holder.footer.setClickable(true);
        holder.footer.setOnClickListener(new CommentClickListener(this, entity));
    }

    private void bindRepostCount(final MediaViewHolder holder, final StreamEntity entity) {
        // Refreshes the repost count and the user's repost flag; the artist badge is updated only
        // when the card has a media view.
        holder.footer.setRepostsCount(entity.getRepostCount());
        holder.footer.setReposted(entity.isRepostedByUser());
        if(holder.mediaView!=null)
            holder.mediaView.setArtistReposted(entity.isRepostedByArtist());
    }

    private void bindLikeCount(final MediaViewHolder holder, final StreamEntity entity) {
        // Like count, the user's like state and, when there is a media view, the artist-liked
        // badge.
        holder.footer.setLikesCount(entity.getLikeCount());
        holder.footer.setLiked(entity.isLikedByUser());
        if(holder.mediaView!=null)
            holder.mediaView.setArtistLiked(entity.isLikedByArtist());
    }

    private void bindCommentCount(final MediaViewHolder holder, final StreamEntity entity) {
        // Sets the like count again with the comment count, so a comment payload also refreshes
        // likes.
        holder.footer.setLikesCount(entity.getLikeCount());
        holder.footer.setCommentsCount(entity.getCommentCount());
        if(holder.mediaView!=null)
            holder.mediaView.setArtistCommented(entity.isCommentedByArtist());
    }

    private void bindReplyCount(final MediaViewHolder holder, final StreamEntity entity) {
        // The viewers counter is shown only from 3 up: a value of 2 hides it, 3 shows "3".
        if (entity.getPosition() < 3) {
            holder.viewersCountLayout.setVisibility(View.GONE);
        } else {
            holder.viewersCount.setText(entity.getPosition() + "");
            holder.viewersCountLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindArtistInside(final MediaViewHolder holder, final StreamEntity entity) {
        // The artist-inside marker follows the entity's hidden flag.
        holder.footer.setArtistInside(entity.isHidden());
    }

    private void bindPollVotes(final MediaViewHolder holder, final StreamEntity entity) {
        // Casts assume a poll-style view and Poll media; this runs for payload 3.
        CardsPollMedia pollMedia = (CardsPollMedia) holder.mediaView;
        Poll poll = (Poll) entity.getMedia();
        // Clears the in-progress state first so a finished vote unlocks the card.
        pollMedia.setVotingInProgress(false);
        pollMedia.setAnswerTexts(poll.getFirstAnswer(), poll.getSecondAnswer());
        pollMedia.setUserVote(poll.getUserVote());
        final int[] pollVotes = poll.getVoteCounts();
        final int leftVotes = pollVotes[0];
        final int rightVotes = pollVotes[1];
        // Animates only when a count changed: shown 4/6 and new 5/6 animate, but 4/6 again does
        // not.
        if((pollMedia.getLeftVoters() != pollVotes[0]) || (pollMedia.getRightVoters() != pollVotes[1])){
            pollMedia.updateVotes(leftVotes, rightVotes, true);
        }
        // Media of type "poll" sets the poll badge; any other type sets the quiz badge.
        if (poll.getType().equals("poll")) {
            pollMedia.setArtistVotePoll(entity.isVotedByArtist());
        } else {
            pollMedia.setArtistVoteQuiz(entity.isVotedByArtist());
        }
    }

    private void loadImage(final ImageView imageView, String url, Transformation transformation) {
        // Without Picasso or a transformation nothing loads and the view keeps its old image.
        if (picasso != null && transformation != null) {
            if (!TextUtils.isEmpty(url)) {
                // A non-empty URL loads with the placeholder on error; an empty or null URL loads
                // the placeholder directly, both cropped and transformed the same way.
                picasso.load(url).noFade().fit().centerCrop().transform(transformation).error(R.drawable.general_male_placeholder).into(imageView);
            } else {
                picasso.load(R.drawable.general_male_placeholder).noFade().fit().centerCrop().transform(transformation).into(imageView);
            }
        }
    }

    public void putCollectionAdapter(String collectionId, PostCollectionAdapter adapter) {
        // A second adapter with the same id replaces the first.
        collectionAdapters.put(collectionId, adapter);
    }

    public PostCollectionAdapter getCollectionAdapter(String collectionId) {
        // Unknown ids return null, which callers use to decide whether to create or skip.
        if(collectionAdapters.containsKey(collectionId)){
            return collectionAdapters.get(collectionId);
        } else
            return null;
    }

    public List<PostStreamAdapter> getAllAdapters(){
        // Returns a new list of the nested collection adapters only, without this adapter, so
        // broadcastUpdate handles this adapter separately.
        List<PostStreamAdapter> adapters = new ArrayList<>();
        for(PostCollectionAdapter adapter: collectionAdapters.values()){
            adapters.add(adapter);
        }
        return adapters;
    }

    public String getAdapterId() {
        return adapterId;
    }

    public void setAdapterId(String adapterId) {
        this.adapterId = adapterId;
    }

    /**
     * Holder for the loading and error rows; it binds no data, as onBindViewHolder skips types -1
     * and -2.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
