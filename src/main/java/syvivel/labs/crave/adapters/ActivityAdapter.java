package syvivel.labs.crave.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.callbacks.ResultCallback;
import syvivel.labs.crave.customviews.ActivityFollowView;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.customviews.MultiContentActivityView;
import syvivel.labs.crave.customviews.MultiUserActivityView;
import syvivel.labs.crave.entities.AggregatedNotification;
import syvivel.labs.crave.entities.NotificationAction;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.content.CollabParent;
import syvivel.labs.crave.fragments.ActivityStreamFragment;
import syvivel.labs.crave.fragments.UsersListFragment;

public class ActivityAdapter extends BaseAdapter {

    public enum ViewMode {USER, CONTENT}

    private List<AggregatedNotification> items;
    private Context context;
    private ViewMode mode;
    private LinkableTextView.LinkListener linkableTextViewListener;
    private FollowButton.FollowListener followButtonListener;
    private ActivityStreamFragment.StreamType sourceTab;
    private ResultCallback notificationContentClickListener;

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Receives the type of view, the data and the handlers to be sent
     * to the contained views as event callbacks.
     *
     * @param context The context to use for instantiating controls
     * @param mode  Used to specify whether we need to show user links, content links or no links
     */
    public ActivityAdapter(Context context, ActivityStreamFragment.StreamType streamType, ViewMode mode,
                           ArrayList<AggregatedNotification> items,
                           LinkableTextView.LinkListener linkableTextViewListener,
                           FollowButton.FollowListener followButtonListener) {
        this.items = filterVisible(items);
        this.context = context;
        this.mode = mode;
        this.linkableTextViewListener = linkableTextViewListener;
        this.followButtonListener = followButtonListener;
        this.sourceTab = streamType;
    }

    public void appendItems(List<AggregatedNotification> items) {
        this.items.addAll(filterVisible(items));
        notifyDataSetChanged();
    }

    public void setNotificationContentClickListener(ResultCallback notificationContentClickListener) {
        this.notificationContentClickListener = notificationContentClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binds the view to hold some user activity
     */
    private View bindUserView(View luserView, int i) {
        MultiContentActivityView view;
        AggregatedNotification current = items.get(i);
        if (luserView == null) {
            // we don't have a view to reuse, so instantiate and gather sub-views once for all
            view = new MultiContentActivityView(context);
            view.getHeaderText().setLinkableTextViewListener(linkableTextViewListener);
            view.setNotificationContentClickListener(notificationContentClickListener);
        } else {
            view = (MultiContentActivityView) luserView;
        }

        // in this mode the user row represents the notifier of the content action (also
        // called actor in some places). The affected is assumed to be common. So we need
        // to fill avatar url and actor's username.
        UserProfile notifier = current.getNotifier();
        String action = current.getActionType();

        // we filled a multi-content view possibly reused, so also reset it before populating it
        view.getHeaderText().reset();
        view.getHeaderText().setMyUsername(CraveApplication.getCurrentUser().getUsername());
        view.getHeaderText().setCurrentUser(notifier);

        String contentType = current.getContentType();
        boolean  affectedIsMe = false;
        if (i >= 0 && i < items.size()) {
            UserProfile affected = current.getAffected();
            if (affected != null) {
                String myUsername = CraveApplication.getCurrentUser().getUsername();
                affectedIsMe = affected.getUsername().equals(myUsername);
            }
        }

        boolean  notifierIsMe = false;
        if (i >= 0 && i < items.size()) {
            UserProfile user = notifier;
            if (user != null) {
                String myUsername = CraveApplication.getCurrentUser().getUsername();
                notifierIsMe = user.getUsername().equals(myUsername);
            }
        }

        int templateId = getTemplateId(action, contentType, current.getItems().size() > 1, affectedIsMe, notifierIsMe);
        view.getHeaderText().setTemplate(templateId);
        view.getHeaderText().setCount(current.getItems().size());
        view.getHeaderText().setTimeStamp(current.getTimestamp());

        // a completed collab names its artist in the header
        if (contentType.equals("video_collab_completed")) {
            // check if we have one or more referenced contents
            if (current.getItems() != null && current.getItems().size() > 0) {
                // only the first referenced collab is used
                StreamEntity c = current.getItems().get(0).getContent();
                if (c.getMedia().getType().equals("video_collab_completed")) {
                    CollabParent collab = ((CollabParent)c.getMedia());
                    String firstName = collab.getFirstName();
                    String lastName = collab.getUsername();
                    view.getHeaderText().setArtist(firstName, lastName);
                }
            }
        }

        // bind links
        if ("follow".equals(action)) {
            bindSingleActor(view.getHeaderText(), contentType, current.getItems());
        } else {
            // then we need both list of content entities and the affected user to populate the post
            UserProfile owner = current.getAffected();
            view.getHeaderText().setOwnerUser(owner);
            bindSingleActor(view.getHeaderText(), contentType, current.getItems());
        }

        view.setUserThumbnail(current.getNotifier());

        // prepare arrays for bindings
        List<String> usernames = new ArrayList<>();
        List<String> contentIds = new ArrayList<>();
        if (current.getItems().size() == 1) {
            NotificationAction item = current.getItems().get(0);
            // not all notification items also carry content info
            if (!TextUtils.isEmpty(item.getContentOwnerId())) {
                usernames.add(item.getContentOwnerName());
                contentIds.add(item.getContentId());
            }
        } else if (current.getItems().size() > 1) {
            for (int j = 0; j < current.getItems().size(); j++) {
                NotificationAction it = current.getItems().get(j);
                // not all notification items also carry content info
                if (!TextUtils.isEmpty(it.getContentOwnerId())) {
                    usernames.add(it.getContentOwnerId());
                    contentIds.add(it.getContentId());
                }
            }
        }

        // bind images
        view.bindImages(usernames, contentIds);
        return view;
    }

    /**
     * Binds the view to hold some content activity
     */
    private View bindContentView(View fview, int i) {
        MultiUserActivityView view;
        if (fview == null) {
            view = new MultiUserActivityView(context);
            view.getHeaderText().setLinkableTextViewListener(linkableTextViewListener);
            view.setNotificationContentClickListener(notificationContentClickListener);
        } else {
            view = (MultiUserActivityView) fview;
        }

        // my username
        String myUsername = CraveApplication.getCurrentUser().getUsername();
        // ID of the common content (in this mode it is present only one unique content ID = affected content)
        String contentId = items.get(i).getContentId();
        // users affected by the action
        List<UserProfile> affectedWall = items.get(i).getAffectedUsers();
        UserProfile owner = items.get(i).getAffected();
        String action = items.get(i).getActionType();
        String contentType = items.get(i).getContentType();

        // we filled a multi-user view, reused or not, so also reset it before populating it
        view.getHeaderText().reset();
        // TODO inject tag for current user
        view.getHeaderText().setMyUsername(CraveApplication.getCurrentUser().getUsername());
        view.getHeaderText().setTimeStamp(items.get(i).getTimestamp());
        boolean  affectedIsMe = owner.getUsername().equals(myUsername);
        int templateId = getTemplateId(action, contentType, false, affectedIsMe, false);
        view.getHeaderText().setTemplate(templateId); // TODO these here require also the update of affected user name and id

        // now update the message template with the actual numbers
        view.getHeaderText().setCount(items.get(i).getItems().size());
        view.getHeaderText().setUserLinks(contentId, affectedWall, resolveFollowListType(action));

        // show the owner unless it is the only listed user
        if (affectedWall.size() == 1) {
            if (!affectedWall.get(0).equals(owner)) {
                view.getHeaderText().setOwnerUser(owner);
            }
        } else {
            view.getHeaderText().setOwnerUser(owner);
        }

        view.getHeaderText().addTagValue(contentType, contentId);
        // thumbnail of the first actor, then the first image that has content info
        view.setUserThumbnail(items.get(i).getItems().get(0).getNotifier());
        for(int j=0;j<items.get(i).getItems().size();j++) {
			String contentOwnerName = items.get(i).getItems().get(j).getContentOwnerName();
	    	String contentOwnerId = items.get(i).getItems().get(j).getContentId();
	    	if(!TextUtils.isEmpty(contentOwnerName) && !TextUtils.isEmpty(contentOwnerId)) {
	    		view.bindImage(contentOwnerName, contentOwnerId);
	    		break;
	    	}
	    }

        return view;
    }

    /**
     * Binds the view to hold a follow activity
     */
    private View bindFollowView(View fview, int i) {
        ActivityFollowView view;
        if (fview == null) {
            view = new ActivityFollowView(context);
            view.getHeaderText().setLinkableTextViewListener(linkableTextViewListener);
        } else {
            view = (ActivityFollowView) fview;
        }

        if(sourceTab == ActivityStreamFragment.StreamType.ME){
            view.setFollowVisible(false);
        }
        else{
            view.setFollowVisible(true);
        }

        view.setNotificationContentClickListener(notificationContentClickListener);

        // we filled a multi-user view, reused or not, so also reset it before populating it
        view.getHeaderText().reset();
        // TODO inject tag for current user
        view.getHeaderText().setMyUsername(CraveApplication.getCurrentUser().getUsername());
        List<UserProfile> followers = items.get(i).getNotifierUsers();
        UserProfile ownerProfile = items.get(i).getNotifier();

        // a known notifier started following the listed users
        if (items.get(i).getNotifier() != null) {
            view.getHeaderText().setCurrentUser(ownerProfile); // TODO these here require also the update of affected user name and id
            view.setUserThumbnail(ownerProfile);
            view.getHeaderText().setOwnerLinks(ownerProfile.getUsername(), items.get(i).getNotifierUsers(), UsersListFragment.ListType.FOLLOWING);
            view.getHeaderText().setTemplate(R.string.x_male_started_following_y); // TODO these here require also the update of affected user name and id
        } else {
            // if not found just use currently signed in user as second user
            view.getHeaderText().setUserLinks(CraveApplication.getCurrentUser().getUsername(), items.get(i).getNotifierUsers(), UsersListFragment.ListType.FOLLOWERS);
            view.getHeaderText().setTemplate(R.string.x_male_started_following_you); // TODO these here require also the update of affected user name and id
        }

        // if 1 follower we bind it to the button
        if (followers.size() == 1) {
            view.bindFollowState(this.followButtonListener, ownerProfile);
        } else {
            view.hideFollowButton();
        }
        view.getHeaderText().setTimeStamp(items.get(i).getTimestamp());

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        String action = items.get(position).getActionType();
        return "follow".equals(action) ? 1 : mode == ViewMode.USER ? 2 : mode == ViewMode.CONTENT ? 3 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final String action = items.get(position).getActionType();
        return "follow".equals(action) ? bindFollowView(view, position) : mode == ViewMode.USER ? bindUserView(view, position) : mode == ViewMode.CONTENT ? bindContentView(view, position) : null;
    }

    private UsersListFragment.ListType resolveFollowListType(String action) {
        return "like".equals(action) ? UsersListFragment.ListType.LIKERS
                : "repost".equals(action) ? UsersListFragment.ListType.REPOSTERS
                : "comment".equals(action) ? UsersListFragment.ListType.COMMENTERS
                : "vote".equals(action) ? UsersListFragment.ListType.VOTERS : null;
    }

    private void bindSingleActor(LinkableTextView textView, String contentType, List<NotificationAction> contents) {
        if(contents.size() == 1)
        	textView.addTagValue(contentType, contents.get(0).getContentId());
        else
        	textView.addTagValue(contentType, null);
    }

    /**
     * Builds a string resource name of the form
     * (you_|x_male_)<action>(your_|y_)?<content>(s)? and resolves its id.
     *
     * @param action One of post, like, follow, repost, comment, vote, answer
     * @param contentType One of post, video, photo, gif, link, text, poll, quiz, video_collab_completed, video_collab
     * @param multiple True if we are using a plural
     * @param selfAffected True if the affected/wall user is the selfUser
     * @param selfNotifier If the notifier is selfUser
     * @return The string resource id, 0 if there is none
     */
    private int getTemplateId(String action, String contentType, boolean multiple, boolean selfAffected, boolean selfNotifier) {
        String resName;
        String userPart;
        String actionPart;
        String affectedPart;
        String contentPart;
        if (selfNotifier) {
            userPart = "you_";
        } else {
            userPart = "x_male_";
        }

        if ("post".equals(action)) {
            actionPart = "post_a_";
        } else if ("like".equals(action)) {
            actionPart = "liked_";
        } else if ("follow".equals(action)) {
            actionPart = "started_following_";
        } else if ("repost".equals(action)) {
            actionPart = "reposted_";
        } else if ("comment".equals(action)) {
            actionPart = "commented_";
        } else if ("vote".equals(action)) {
            actionPart = "voted_";
        } else if ("answer".equals(action)) {
            actionPart = "answered_";
        } else {
            actionPart = "";
        }

        if ("post".equals(action)) {
            affectedPart = "";
        } else if (selfAffected) {
            affectedPart = "your_";
        } else {
            affectedPart = "y_";
        }

        if ("post".equals(contentType)) {
            contentPart = "post";
        } else if ("video".equals(contentType)) {
            contentPart = "video";
        } else if ("photo".equals(contentType)) {
            contentPart = "photo";
        } else if ("gif".equals(contentType)) {
            contentPart = "GIF";
        } else if ("link".equals(contentType)) {
            contentPart = "link";
        } else if ("text".equals(contentType)) {
            contentPart = "post";
        } else if ("poll".equals(contentType)) {
            contentPart = "poll";
        } else if ("quiz".equals(contentType)) {
            contentPart = "quiz";
        } else if ("video_collab_completed".equals(contentType)) {
            contentPart = "vidcollab";
        } else if ("video_collab".equals(contentType)) {
        	contentPart = "vidcollab_incomplete";
        } else {
            contentPart = contentType.toLowerCase();
        }

        resName = userPart + actionPart + affectedPart + contentPart;
        if (multiple && !"quiz".equals(contentType)) {
            resName += "s";
        }
        Log.d("ActivityAdapter", "String: " + resName);
        Log.d("ActivityAdapter", "Num: " + (context.getResources().getIdentifier(resName, "string", context.getPackageName())));
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }

    /**
     * Keeps only the notifications that have a matching string template, plus follows.
     * @param list The notifications to filter
     * @return The notifications that can be shown
     */
    private List<AggregatedNotification> filterVisible(List<AggregatedNotification> list) {
        List<AggregatedNotification> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AggregatedNotification item = list.get(i);
            String action = item.getActionType();
            String contentType = item.getContentType();
            boolean selfAffected = false;
            UserProfile affected = item.getAffected();
            if (affected != null && CraveApplication.getCurrentUser() != null) {
                String myUsername = CraveApplication.getCurrentUser().getUsername();
                selfAffected = affected.getUsername().equals(myUsername);
            }
            boolean selfNotifier = false;
            UserProfile notifier = item.getNotifier();
            if (notifier != null && CraveApplication.getCurrentUser() != null) {
                String myUsername = CraveApplication.getCurrentUser().getUsername();
                selfNotifier = notifier.getUsername().equals(myUsername);
            }
            boolean multiple = item.getItems().size() > 1;
            if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(contentType)) {
                if (getTemplateId(action, contentType, multiple, selfAffected, selfNotifier) != 0) {
                    result.add(item);
                }
            } else if ("follow".equals(action)) {
                result.add(item);
            }
        }
        return result;
    }
}
