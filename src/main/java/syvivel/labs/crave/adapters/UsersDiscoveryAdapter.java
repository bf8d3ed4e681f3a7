/*
 * Shows user suggestions, one row per Timeline, which holds a user and a content list. Each row
 * has a linkable name, a picture with premium badge and a follow button. Below them it shows
 * nothing, one large thumbnail, or a grid of up to six small thumbnails, depending on the content
 * count. Picture taps go to the link listener, thumbnail taps to the thumbnail listener, and
 * follow changes to the follow listener. appendItems and clear change the backing list in place
 * and then refresh the view.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.customviews.StreamEntityThumbnail;
import syvivel.labs.crave.customviews.UserImage;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.Timeline;

public class UsersDiscoveryAdapter extends BaseAdapter {

    /**
     * Package-visible so UsersDiscoveryClickListener can read it on picture taps; it may be null.
     */
    final LinkableTextView.LinkListener                             linkListener;
    /**
     * The caller's own list; appendItems and clear change it in place, so it must be mutable.
     */
    private final List<Timeline>                                    users;
    private final Context                                           context;
    private final StreamEntityThumbnail.ThumbnailClickListener    thumbnailListener;
    private final FollowButton.FollowListener                       followListener;

    public UsersDiscoveryAdapter(Context context, List<Timeline> users, LinkableTextView.LinkListener linkListener,
                                 StreamEntityThumbnail.ThumbnailClickListener thumbnailListener,
                                 FollowButton.FollowListener followListener) {
        this.users              = users;
        this.context            = context;
        this.linkListener       = linkListener;
        this.thumbnailListener  = thumbnailListener;
        this.followListener     = followListener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so callers have to tell rows apart by position.
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {

        ViewHolder holder;
        // Same recycling as UserListAdapter: a reused row already carries its ViewHolder in the
        // tag.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.users_discovery_row, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final Timeline user = users.get(position);


        // reset clears what the text view held for the row's previous user before the new user,
        // listener and template are applied.
        holder.text.reset();
        holder.text.setCurrentUser(user.getUser());
        holder.text.setLinkableTextViewListener(linkListener);
        holder.text.setTemplate(R.string.x_user);
        // The badge shows only when both the user and the server configuration have premium on.
        holder.picture.setPremium(user.getUser().isPremium() && ServerConfiguration.getInstance().isPremiumEnabled());

        Picasso.with(context)
                .load(user.getUser().getPicture())
                .fit()
                .centerCrop()
                .transform(holder.picture.getImageTransformation())
                .error(R.drawable.general_male_placeholder)
                .noFade()
                .placeholder(R.drawable.general_male_placeholder)
                .into(holder.picture.getImageView());

        // A new listener on each bind, so the tap reports this row's user.
        holder.picture.setOnClickListener(new UsersDiscoveryClickListener(this, user));

        holder.followButton.setUser(user.getUser());
        holder.followButton.setFollowingStatus(user.getUser().getFollowStatus());
        holder.followButton.setOnFollowingStateChangedListener(followListener);

        // The content count chooses the layout: 0 hides both thumbnail areas, 1 uses only the
        // large thumbnail, and 2 or more use the small grid.
        int findsArraySize = user.getContents().size();
        if (findsArraySize == 0) {
            // Each branch sets the visibility of both areas, because a recycled row keeps whatever
            // the previous user's branch left.
            holder.imagesContainer.setVisibility(View.GONE);
            holder.largeThumbnail.setVisibility(View.GONE);
        } else if (findsArraySize == 1) // if there is only one StreamEntity , we will show this
        // StreamEntity as a large ImageView
        {
            // Content items are cast to StreamEntity, so any other element type throws
            // ClassCastException here and in the grid.
            holder.largeThumbnail.setStreamEntity((StreamEntity) user.getContents().get(0));
            holder.largeThumbnail.setVisibility(View.VISIBLE);
            holder.largeThumbnail.setOnThumbnailClickListener(thumbnailListener);
            holder.imagesContainer.setVisibility(View.GONE);
        } else // there are 2 or more in the user findsarray
        {
            holder.imagesContainer.setVisibility(View.VISIBLE);
            holder.largeThumbnail.setVisibility(View.GONE);

            // Walks the six grid slots, not the content list. With 3 items, slots 0 to 2 are
            // filled and 3 to 5 hidden. With 8 items, items 6 and 7 get no slot.
            for (int i = 0; i < holder.thumbnails.size(); i++) {
                StreamEntityThumbnail thumbnail = holder.thumbnails.get(i);

                // Hiding unused slots matters because a recycled row may still show thumbnails
                // from a user with more items.
                if (i >= findsArraySize) {
                    thumbnail.setVisibility(View.GONE);
                } else {
                    thumbnail.setStreamEntity((StreamEntity) user.getContents().get(i));
                    thumbnail.setOnThumbnailClickListener(thumbnailListener);
                    thumbnail.setVisibility(View.VISIBLE);
                }
            }
        }

        return v;
    }

    /**
     * Null is ignored; otherwise the users are added to the end and the list is redrawn.
     */
    public void appendItems(List<Timeline> moreUsers) {
        if (moreUsers != null) {
            users.addAll(moreUsers);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too.
     */
    public void clear() {
        if (users != null) {
            users.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's views. thumbnails keeps the six small slots in order so getView can index
     * them by content position.
     */
    public static class ViewHolder {
        UserImage                       picture;
        FollowButton                    followButton;
        StreamEntityThumbnail           thumbnail1, thumbnail2, thumbnail3, thumbnail4, thumbnail5,
                                        thumbnail6, largeThumbnail;
        List<StreamEntityThumbnail>     thumbnails;
        RelativeLayout                  imagesContainer;
        LinkableTextView                text;

        ViewHolder(View v) {
        text                = (LinkableTextView) v.findViewById(R.id.txtFullName);
        picture             = (UserImage) v.findViewById(R.id.imgPicture);
        followButton        = (FollowButton) v.findViewById(R.id.btnFollow);
        largeThumbnail      = (StreamEntityThumbnail) v.findViewById(R.id.largeImg);
        thumbnail1          = (StreamEntityThumbnail) v.findViewById(R.id.img1);
        thumbnail2          = (StreamEntityThumbnail) v.findViewById(R.id.img2);
        thumbnail3          = (StreamEntityThumbnail) v.findViewById(R.id.img3);
        thumbnail4          = (StreamEntityThumbnail) v.findViewById(R.id.img4);
        thumbnail5          = (StreamEntityThumbnail) v.findViewById(R.id.img5);
        thumbnail6          = (StreamEntityThumbnail) v.findViewById(R.id.img6);
        imagesContainer     = (RelativeLayout) v.findViewById(R.id.imagesContainer);
        // The order of the adds sets which content item each slot shows: img1 shows item 0 and
        // img6 shows item 5.
        thumbnails          = new ArrayList<>();
        thumbnails.add(thumbnail1);
        thumbnails.add(thumbnail2);
        thumbnails.add(thumbnail3);
        thumbnails.add(thumbnail4);
        thumbnails.add(thumbnail5);
        thumbnails.add(thumbnail6);
        }
    }
}
