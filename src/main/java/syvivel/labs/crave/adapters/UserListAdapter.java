/*
 * Builds list rows for a list of usernames, looking up each profile in EntityCache when the row is
 * shown. getView inflates the layout from getRowLayoutId and caches its views in a RowViewHolder.
 * It then fills in name, bio, premium badge and picture, and calls bindRowView for the row's
 * button. Subclasses override those two hooks to change the row. Row taps reach the selectListener
 * through UserRowClickListener.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.UserImage;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.gif.EntityCache;

public class UserListAdapter extends ArrayAdapter<UserProfile> {

    /**
     * getCount and getView read this list rather than ArrayAdapter's own item storage.
     */
    protected List<String> users;
    /**
     * Can be set after construction. Rows bound before setFollowListener keep the earlier listener
     * until they are bound again.
     */
    private FollowButton.FollowListener followListener;
    protected LayoutInflater inflater;
    protected UserSelectListener selectListener;


    public UserListAdapter(Context context, List<String> usernames, UserSelectListener selectListener) {
        // Resource id 0 is never inflated by the superclass because getView is overridden.
        super(context, 0);

        this.users = usernames;
        this.inflater = LayoutInflater.from(context);
        this.selectListener = selectListener;
    }

    public void setFollowListener(FollowButton.FollowListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        RowViewHolder holder;
        // A recycled row came from this adapter, so it already carries its RowViewHolder in the
        // tag.
        if (v == null) {
            int rowLayoutId = getRowLayoutId();
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            v = inflater.inflate(rowLayoutId, null);
            holder = new RowViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (RowViewHolder) v.getTag();
        }

        // The cached record is used without a null check, so every username in the list must
        // already be in EntityCache.
        UserProfile user = EntityCache.getRecord(users.get(position));

        holder.nameText.setText(user.getFullName());
        holder.oneLinerText.setText(user.getBio());
        // The badge shows only when both the user and the server configuration have premium on.
        holder.userImage.setPremium(user.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled());

        // The placeholder shows while loading and on failure, and the UserImage's own
        // transformation shapes the picture.
        Picasso.with(getContext())
                .load(user.getPicture())
                .fit()
                .centerCrop()
                .transform(holder.userImage.getImageTransformation())
                .error(R.drawable.general_male_placeholder)
                .noFade()
                .placeholder(R.drawable.general_male_placeholder)
                .into(holder.userImage.getImageView());

        // The button goes in as a plain View; each bindRowView casts it to the type its layout
        // uses.
        bindRowView(holder.followButton, user);
        // A new listener on each bind, so a tap reports the user now shown rather than one from
        // the view's earlier position.
        holder.mainLayout.setOnClickListener(new UserRowClickListener(this, user));

        return v;
    }

    protected int getRowLayoutId() {
        return R.layout.user_row_layout;
    }

    protected void bindRowView(View v, UserProfile user) {
        // The default layout must put a FollowButton under btnFollow, or this cast throws.
        FollowButton btnFollow = (FollowButton) v;
        // the signed-in user cannot follow themselves
        if (user.getUsername().equals(CraveApplication.getCurrentUser().getUsername()))
            btnFollow.setVisibility(View.INVISIBLE);
        else
            btnFollow.setVisibility(View.VISIBLE);

        btnFollow.setUser(user);
        // The status comes from the cached profile, so the button shows it as of this bind.
        btnFollow.setFollowingStatus(user.getFollowStatus());
        btnFollow.setOnFollowingStateChangedListener(followListener);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    /**
     * Holds a row's child views so findViewById runs once per inflated row, not on every bind.
     */
    protected static class RowViewHolder {
        UserImage userImage;
        TextView nameText;
        TextView oneLinerText;
        View followButton;
        RelativeLayout mainLayout;

        public RowViewHolder(View v) {
            nameText = (TextView) v.findViewById(R.id.txtFullName);
            oneLinerText = (TextView) v.findViewById(R.id.txtOneLiner);
            userImage = (UserImage) v.findViewById(R.id.imgPicture);
            // Kept as a plain View so both follow and block layouts can use this holder.
            followButton = v.findViewById(R.id.btnFollow);
            mainLayout = (RelativeLayout) v.findViewById(R.id.mainLayout);
        }
    }

    public interface UserSelectListener {
        void onUserSelected(UserProfile user);
    }
}
