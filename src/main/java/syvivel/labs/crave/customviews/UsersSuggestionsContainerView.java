/*
 * Shows up to three suggested profiles at a time, drawn from a queue that setUserProfiles fills.
 * bindSuggestion wires each card's picture, name, remove button and follow button to small
 * listener objects that receive this container. removeSuggestion either fades a card out and hands
 * it to SuggestionRevealRunnable while users are still queued, or removes the card and tells the
 * listener once no cards remain.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.entities.UserProfile;

/** Shows a few user suggestions side by side; a followed or dismissed one is replaced by the next in the queue. */
public class UsersSuggestionsContainerView extends LinearLayout {

    public interface SuggestionListener {
        void onSuggestionWithView(UserSuggestionView view, UserProfile user);

        void onSuggestionClicked(UserProfile user);

        void onSuggestionRemoved(UserProfile user);

        void onSuggestionsConfirmed();
    }

    private static final int VISIBLE_SUGGESTIONS = 3;

    /**
     * Package-private so classes in this package can reach it; may be null.
     */
    SuggestionListener listener;
    /**
     * Users not yet shown, in list order; the head is shown next.
     */
    final Deque<UserProfile> suggestionsQueue = new ArrayDeque<>();

    public UsersSuggestionsContainerView(Context context) {
        super(context);
    }

    public UsersSuggestionsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsersSuggestionsContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUserProfiles(List<UserProfile> users) {
        // Starting over drops every card and queued user left from an earlier call.
        removeAllViews();
        suggestionsQueue.clear();
        if (users != null) {
            suggestionsQueue.addAll(users);
        }
        // Example: 5 users give 3 cards and leave 2 queued; 2 users give 2 cards and an empty
        // queue.
        while (getChildCount() < VISIBLE_SUGGESTIONS && !suggestionsQueue.isEmpty()) {
            UserSuggestionView view = new UserSuggestionView(getContext());
            // Width 0 with weight 1 makes the cards share the row width equally.
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            bindSuggestion(view, suggestionsQueue.pop());
        }
    }

    public void setUserSuggestionsListener(SuggestionListener listener) {
        this.listener = listener;
    }

    void bindSuggestion(UserSuggestionView view, UserProfile user) {
        view.setFullName(user.getFullName());
        UserImage image = view.getUserImage();
        // The premium border appears only when the server configuration also enables premium;
        // verified is never set here.
        image.setPremium(user.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled());
        if (!TextUtils.isEmpty(user.getPicture())) {
            // The transformation is built after setPremium so its border colour matches; the
            // placeholder also covers a failed load.
            Picasso.with(getContext()).load(user.getPicture()).fit().centerCrop().noFade()
                    .transform(image.getImageTransformation())
                    .placeholder(R.drawable.general_male_placeholder)
                    .error(R.drawable.general_male_placeholder)
                    .into(image.getImageView());
        } else {
            // Without a picture URL the placeholder is set directly, with no transformation
            // applied.
            image.getImageView().setImageResource(R.drawable.general_male_placeholder);
        }
        image.setOnClickListener(new UserClickListener(this, user));
        view.getRemoveButton().setOnClickListener(new SuggestionDismissListener(this, view, user));
        FollowButton followButton = view.getFollowButton();
        followButton.setUser(user);
        followButton.setFollowingStatus(user.getFollowStatus());
        followButton.setFollowCallback(new FollowCompleteListener(this, view, user));
    }

    /** Fades the suggestion out and shows the next queued one in its place; tells the listener when none is left. */
    void removeSuggestion(UserSuggestionView view) {
        if (!suggestionsQueue.isEmpty()) {
            // While users are queued the card stays attached; only its alpha goes to 0 over 200 ms
            // before the runnable runs.
            view.animate().alpha(0f).setDuration(200L).withEndAction(new SuggestionRevealRunnable(this, view)).start();
            return;
        }
        removeView(view);
        // The listener hears only when the last card has gone.
        if (getChildCount() == 0 && listener != null) {
            listener.onSuggestionsConfirmed();
        }
    }
}
