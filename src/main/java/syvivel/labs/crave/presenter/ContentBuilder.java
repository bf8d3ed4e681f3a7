/*
 * Turns a list of entity ids into media fragments for a viewer. Entities already in EntityCache
 * are built at once, and the others are requested over the network. A video with a pre-roll ad may
 * be sent to the view as the ad instead. createItem picks the fragment class from the media type
 * string, attaches the chat listener given to buildItems, appends the fragment to items and hands
 * it to the MediaActionView. Once detachListener clears that view, every view call is skipped.
 */
package syvivel.labs.crave.presenter;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.AdUnit;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.content.BaseGifFragment;
import syvivel.labs.crave.fragments.content.CollabMediaFragment;
import syvivel.labs.crave.fragments.content.ImageFragment;
import syvivel.labs.crave.fragments.content.LinkMediaFragment;
import syvivel.labs.crave.fragments.content.MediaFragment;
import syvivel.labs.crave.fragments.content.PollMediaFragment;
import syvivel.labs.crave.fragments.content.QuizFragment;
import syvivel.labs.crave.fragments.content.TextMediaFragment;
import syvivel.labs.crave.fragments.content.VideoMediaFragment;
import syvivel.labs.crave.fragments.content.YouTubeMediaFragment;
import syvivel.labs.crave.gif.InterstitialAdController;
import syvivel.labs.crave.network.requests.SingleContentRequest;

public class ContentBuilder extends BasePresenter {
    /**
     * Holds the fragments in creation order, and getItems returns this same list. Nothing here
     * clears it, so repeated buildItems calls keep appending.
     */
    private List<MediaFragment> items;
    /**
     * Holds the chat listener from the latest buildItems call and is attached to each fragment
     * createItem makes. It is null until buildItems runs with a non-empty list, so calling
     * createItem earlier gives fragments a null listener.
     */
    private syvivel.labs.crave.fragments.chat.LiveChatFragment.ChatListener fragment;

    /**
     * Receives fragments, ads and the liked flag. It is null after detachListener, and each use
     * checks for that.
     */
    syvivel.labs.crave.view.MediaActionView listener;

    public ContentBuilder(syvivel.labs.crave.view.MediaActionView listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    public List<MediaFragment> getItems() {
        return items;
    }

    /**
     * Sends a SingleContentRequest for one id through the inherited sendRequest.
     * EntityFetchCallback is given this builder and the id to handle the reply.
     */
    private void fetchEntity(String id){
        if(listener != null){
            listener.setLiked(true);
        }
        SingleContentRequest request = SingleContentRequest.create(id);
        sendRequest(request, new EntityFetchCallback(this, id));
    }

    public void buildItems(List<String> ids, syvivel.labs.crave.fragments.chat.LiveChatFragment.ChatListener fragment){
        // A null or empty list returns before the chat listener is stored, so the previous
        // listener stays.
        if(ids == null || ids.isEmpty()) return;

        this.fragment = fragment;

        AdUnit ad;
        StreamEntity entity;
        for (String id : ids) {
            // Ids are looked up in list order, so cached entities become fragments in that order,
            // while uncached ones are only requested here.
            entity = syvivel.labs.crave.gif.EntityCache.getItem(id);
            if(entity == null){
                // not cached yet: load it, the item is created once the response arrives
                fetchEntity(id);
                continue;
            }

            // Only Video media can carry a pre-roll. Null media fails the instanceof test, goes to
            // createItem, and is ignored there.
            if (entity.getMedia() != null && entity.getMedia() instanceof Video) {
                ad = ((Video) entity.getMedia()).getPreRoll();
                // With a pre-roll and ads enabled, the view gets the ad and no fragment is made
                // for this entity in this pass. Otherwise the entity is built like any other.
                if(ad != null && InterstitialAdController.shouldShowAds()){
                    if(listener != null)
                        listener.showMedia(entity, ad);
                }else{
                    createItem(entity);
                    continue;
                }
            } else {
                createItem(entity);
            }
        }
    }

    public void createItem(StreamEntity entity){
        if (entity == null || entity.getMedia() == null) return;

        MediaFragment fragment;
        String id = entity.getEntityId();

        // A type with no case builds nothing and notifies no one. A null type string makes the
        // switch throw NullPointerException.
        switch (entity.getMedia().getType()){
            case "link":
                fragment = LinkMediaFragment.newInstance(id);
                fragment.setListener(this.fragment);
                items.add(fragment);
                if(listener != null)
                    listener.showMedia(entity, fragment);
                break;
            case "youtube_video":
                fragment = YouTubeMediaFragment.newInstance(id);
                fragment.setListener(this.fragment);
                items.add(fragment);
                if(listener != null)
                    listener.showMedia(entity, fragment);
                break;
            case "photo" :
                fragment = ImageFragment.newInstance(id);
                fragment.setListener(this.fragment);
                items.add(fragment);
                if(listener != null)
                    listener.showMedia(entity, fragment);
                break;
            case "gif" :
                fragment = BaseGifFragment.newInstance(id);
                fragment.setListener(this.fragment);
                items.add(fragment);
                if(listener != null)
                    listener.showMedia(entity, fragment);
                break;
            case "video" :
            // A completed collab plays as a normal video, while "video_collab" gets
            // CollabMediaFragment.
            case "video_collab_completed":
                fragment = VideoMediaFragment.newInstance(id);
                fragment.setListener(this.fragment);
                items.add(fragment);
                if(listener != null)
                    listener.showMedia(entity, fragment);
                break;
            case "text":
                fragment = TextMediaFragment.newInstance(id);
                fragment.setListener(this.fragment);
                items.add(fragment);
                if(listener != null)
                    listener.showMedia(entity, fragment);
                break;
            case "video_collab" :
                fragment = CollabMediaFragment.newInstance(id);
                fragment.setListener(this.fragment);
                items.add(fragment);
                if(listener != null)
                    listener.showMedia(entity, fragment);
                break;
            case "quiz" :
                fragment = QuizFragment.newInstance(id);
                fragment.setListener(this.fragment);
                items.add(fragment);
                if(listener != null)
                    listener.showMedia(entity, fragment);
                break;
            case "poll" :
                fragment = PollMediaFragment.newInstance(id);
                fragment.setListener(this.fragment);
                items.add(fragment);
                if(listener != null)
                    listener.showMedia(entity, fragment);
                break;
        }
    }

    /**
     * Stops only the view callbacks, so later buildItems calls still fill items and send fetches.
     */
    public void detachListener(){
         listener = null;
    }
}
