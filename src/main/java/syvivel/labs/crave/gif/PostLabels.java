/*
 * Picks and applies the header label shown above a stream post on a LinkableTextView. bindLabel is
 * the entry point: it gathers a deduplicated list of reposters and then chooses one of three
 * binders (user, shared or repost) from the item type, the reposters, the media type and the
 * author's membership and follow status. It returns a numeric code for the branch it took. Each
 * binder sets the template string and the users the view links to, after bindLabel has reset the
 * view and set the viewer's username.
 */
package syvivel.labs.crave.gif;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.content.CollabParent;
import syvivel.labs.crave.fragments.UsersListFragment;

/**
 * Utility class for applying post labels to LinkableTextView's
 */
public class PostLabels {

    /**
     * Return codes: 0 when the entity, post or author is missing (the view is left untouched); 1
     * for item type 2; 2 for a reposted post; 7 for a completed video collab; 3 for a member
     * author; 4 for a non-member with follow status 1; 5 for a non-member with follow status 0; 6
     * for the viewer's own post when nothing above matched. A non-member with any other follow
     * status who is not the viewer also yields 0.
     */
    public static int bindLabel(LinkableTextView textView, StreamEntity entity) {

        int type = 0;

        String currentUser = CraveApplication.getCurrentUser().getUsername();
        if (entity == null || entity.getPost() == null || entity.getPost().getAuthor() == null) {
            return type;
        }

        // The reset happens only after the null check, so an early return leaves the previous
        // label in place.
        textView.reset();
        // the username of the client
        textView.setMyUsername(currentUser);


        UserProfile ownerUser = entity.getPost().getAuthor();
        // Filled with new UserProfile copies rather than the reposter objects themselves.
        List<UserProfile> items = new ArrayList<UserProfile>();

        if (entity.getReposters().size() > 0) {
            for (int i = 0; i < entity.getReposters().size(); i++) {
                String unique = entity.getReposters().get(i).getUsername();

                boolean found = false;
                int k = 0;
                // A linear scan for a username already added; for example, reposters a, b, a
                // produce items a, b.
                while (!found && k < items.size()){
                    if (unique.equals(items.get(k).getUsername()))
                        found = true;
                    k++;
                }

                if (!found) {
                    // The copy carries only the username, full name, premium flag and picture.
                    UserProfile product = new UserProfile(entity.getReposters().get(i).getUsername(), entity.getReposters().get(i).getFullName(), entity.getReposters().get(i).isPremium());
                    product.setPicture(entity.getReposters().get(i).getPicture());
                    items.add(product);
                }
            }
        }

        // The viewer is added last, with their display name and the app's premium state, after the
        // duplicate scan has finished.
        if(entity.isRepostedByUser()) {
            UserProfile product = new UserProfile(CraveApplication.getCurrentUser().getUsername(), CraveApplication.getCurrentUser().getDisplayName(), CraveApplication.isUserPremium());
            product.setPicture(CraveApplication.getCurrentUser().getPicture());
            items.add(product);
        }

        // Branch order decides the label: item type 2 takes priority over reposts, reposts over
        // completed collabs, and so on down the chain, and only the first match binds.
        if (2 == entity.getItemType()) {
            bindUserLabel(textView, entity);
            type = 1;

        } else if (items.size() > 0) {
            // has been reposted
            bindRepostLabel(textView, entity, items);
            type = 2;

        } else if(entity.getMedia() != null && entity.getMedia().getType().equals("video_collab_completed")) {
            // Completed collabs use the shared label, which also sets the collab artist on the
            // view.
            bindSharedLabel(textView, entity);
            type = 7;

        }  else if (ownerUser.isMember()) {
            // is premium/member
            bindSharedLabel(textView, entity);
            type = 3;

        } else if (!ownerUser.isMember() && ownerUser.getFollowStatus() == 1) {
            // is followed by the client
            bindUserLabel(textView, entity);
            type = 4;

        } else if (!ownerUser.isMember() && ownerUser.getFollowStatus() == 0) {
            // is not followed by the client
            bindUserLabel(textView, entity);
            type = 5;

        } else if (ownerUser.getUsername().equals(currentUser)) {
            // is the client's own post
            bindUserLabel(textView, entity);
            type = 6;
        }

        return type;
    }

    /**
     * Binds UserProfile post label
     */
    public static void bindUserLabel(LinkableTextView label, StreamEntity entity) {
        if (label == null || entity == null
                || entity.getPost() == null
                || entity.getPost().getAuthor() == null)
            return;

        // The author becomes the linked user, shown through the R.string.x_user template.
        label.setCurrentUser(entity.getPost().getAuthor());
        label.setTemplate(R.string.x_user);
    }

    /**
     * Binds the shared post label
     */
    public static void bindSharedLabel(LinkableTextView label, StreamEntity entity) {

        // This default stays when the media is null or of type "text".
        int res = R.string.x_male_shared_a_post;

        if (entity.getMedia() != null) {

            if (entity.getMedia().getType().equals("video")) {
                res = R.string.x_male_shared_a_video;
            } else if (entity.getMedia().getType().equals("youtube_video")) {
                res = R.string.x_male_shared_a_video;
            } else if (entity.getMedia().getType().equals("photo")) {
                res = R.string.x_male_shared_a_photo;
            } else if (entity.getMedia().getType().equals("link")) {
                res = R.string.x_male_shared_a_link;
            } else if (entity.getMedia().getType().equals("live")) {
                res = R.string.x_male_shared_a_live;
            } else if (entity.getMedia().getType().equals("text")) {
                // keeps the default post label
            } else if (entity.getMedia().getType().equals("poll")) {
                res = R.string.x_male_shared_a_poll;
            } else if (entity.getMedia().getType().equals("quiz")) {
                res = R.string.x_male_shared_a_quiz;
            } else if (entity.getMedia().getType().equals("poll")) {
                res = R.string.x_male_shared_a_video;
            } else if (entity.getMedia().getType().equals("video_collab")) {
                res = R.string.x_male_shared_a_vidcollab_incomplete;
            } else if (entity.getMedia().getType().equals("video_collab_completed")) {

                // The media must be a CollabParent here; the cast supplies the artist's full name
                // and username to the label.
                label.setArtist(((CollabParent)entity.getMedia()).getFullName(), ((CollabParent)entity.getMedia()).getUsername());

                res = R.string.x_male_shared_a_vidcollab;
            } else if (entity.getMedia().getType().equals("gif")) {
                res = R.string.x_male_shared_a_GIF;
            } else {
                // Any unrecognised media type sets the template to 0.
                res = 0;
            }
        }

        label.setTemplate(res);
        label.setCurrentUser(entity.getPost().getAuthor());
    }

    /**
     * Binds the reposted post label
     */
    public static void bindRepostLabel(LinkableTextView label, StreamEntity entity, List<UserProfile> reposters) {
        if (label == null || entity == null
                || entity.getPost() == null
                || entity.getPost().getAuthor() == null
                || reposters == null)
            return;

        // This default stays for the viewer's own post when the media is null or of type "text".
        int res = R.string.x_male_reposted_your_post;

        String currentUser = CraveApplication.getCurrentUser().getUsername();
        UserProfile ownerUser = entity.getPost().getAuthor();

        // The viewer's own post selects the "your" templates, and anyone else's post selects the
        // "y" templates; for example, a photo by another author gives x_male_reposted_y_photo.
        if (ownerUser.getUsername().equals(currentUser)) {

            if (entity.getMedia() != null) {

                if (entity.getMedia().getType().equals("video")) {
                    res = R.string.x_male_reposted_your_video;
                } else if (entity.getMedia().getType().equals("youtube_video")) {
                    res = R.string.x_male_reposted_your_video;
                } else if (entity.getMedia().getType().equals("photo")) {
                    res = R.string.x_male_reposted_your_photo;
                } else if (entity.getMedia().getType().equals("link")) {
                    res = R.string.x_male_reposted_your_link;
                } else if (entity.getMedia().getType().equals("live")) {
                    res = R.string.x_male_reposted_your_live;
                } else if (entity.getMedia().getType().equals("text")) {
                    // keeps the default post label
                } else if (entity.getMedia().getType().equals("poll")) {
                    res = R.string.x_male_reposted_your_poll;
                } else if (entity.getMedia().getType().equals("quiz")) {
                    res = R.string.x_male_reposted_your_quiz;
                } else if (entity.getMedia().getType().equals("video_collab")) {
                    // Both collab types map to the video template, in this branch and in the other
                    // one.
                    res = R.string.x_male_reposted_your_video;
                } else if (entity.getMedia().getType().equals("video_collab_completed")) {
                    res = R.string.x_male_reposted_your_video;
                } else if (entity.getMedia().getType().equals("gif")) {
                    res = R.string.x_male_reposted_your_GIF;
                } else {
                    res = 0;
                }
            }

        } else {

            if (entity.getMedia() == null) {
                // Unlike the own-post branch, a null media here sets the generic post template
                // explicitly.
                res = R.string.x_male_reposted_y_post;

            } else if (entity.getMedia().getType().equals("video")) {
                res = R.string.x_male_reposted_y_video;
            } else if (entity.getMedia().getType().equals("youtube_video")) {
                res = R.string.x_male_reposted_y_video;
            } else if (entity.getMedia().getType().equals("photo")) {
                res = R.string.x_male_reposted_y_photo;
            } else if (entity.getMedia().getType().equals("link")) {
                res = R.string.x_male_reposted_y_link;
            } else if (entity.getMedia().getType().equals("live")) {
                res = R.string.x_male_reposted_y_live;
            } else if (entity.getMedia().getType().equals("text")) {
                res = R.string.x_male_reposted_y_post;
            } else if (entity.getMedia().getType().equals("poll")) {
                res = R.string.x_male_reposted_y_poll;
            } else if (entity.getMedia().getType().equals("quiz")) {
                res = R.string.x_male_reposted_y_quiz;
            } else if (entity.getMedia().getType().equals("video_collab")) {
                res = R.string.x_male_reposted_y_video;
            } else if (entity.getMedia().getType().equals("video_collab_completed")) {
                res = R.string.x_male_reposted_y_video;
            } else if (entity.getMedia().getType().equals("gif")) {
                res = R.string.x_male_reposted_y_GIF;
            } else {
                // An unrecognised media type sets the template to 0 here as well.
                res = 0;
            }
        }


        // The reposter list is linked under the entity id with the REPOSTERS list type, alongside
        // the post's owner and the chosen template.
        label.setUserLinks(entity.getEntityId(), reposters, UsersListFragment.ListType.REPOSTERS);

        label.setOwnerUser(ownerUser);
        label.setTemplate(res);
    }
}
