/*
 * Builds the popup content for a profile's menu: a single block/unblock item whose label carries
 * the user's full name. setUserProfile and setProfileViewListener must both be called before the
 * base class inflates the content, otherwise the menu is left empty and blockView stays null.
 * inflateMenuContent creates the item, registers a dismiss listener on the popup, and hands off to
 * setAction, which picks the label and click handler from the user's blocked state. show forwards
 * to the base popup and then tells the listener the menu is visible.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.gif.Helpers;

public class ProfileMenuView extends AbstractPopupMenuButton {

    public interface ProfileViewListener {
        public enum ProfileAction {
            BLOCK,
            UNBLOCK
        }

        void onActionSelected(ProfileAction action, UserProfile user);
        void onMenuShown();
        void onMenuDismissed();
    }

    /**
     * Both are read when the menu content is inflated; a null in either skips building the menu
     * item.
     */
    ProfileViewListener profileViewListener;
    UserProfile user;
    /**
     * Created only by inflateMenuContent; setAction dereferences it, so setAction cannot run
     * before content has been inflated with a user and listener set.
     */
    private View blockView;


    public ProfileMenuView(Context context) {
        super(context);
    }

    public ProfileMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateMenuContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.post_menu_layout_cards, null);

        if (profileViewListener == null || user == null) {
            return view;
        }

        ViewGroup menuItemsContainer = (ViewGroup) view.findViewById(R.id.menu_items);

        // Every literal %s in the template is replaced with the full name by plain text
        // substitution, not String.format.
        String blockLabel = getResources().getString(R.string.block_x).replace("%s", user.getFullName());
        blockView = createMenuItem(
            inflater,
            blockLabel,
            R.drawable.general_post_source_indicators_side_menu_block);

        // setAction replaces this click listener right after, with the confirm-block or unblock
        // handler chosen from user.isBlocked().
        blockView.setOnClickListener(new BlockUserClickListener(this));
        addMenuItem(menuItemsContainer, blockView);

        getPopupMenu().setOnDismissListener(new ProfileMenuDismissListener(this));

        ProfileViewListener.ProfileAction action = user.isBlocked() ?
                ProfileViewListener.ProfileAction.UNBLOCK :
                ProfileViewListener.ProfileAction.BLOCK;

        setAction(action);

        return view;
    }

    @Override
    protected void show() {
        super.show();
        // The listener is notified only after the base popup has been shown.
        if (profileViewListener != null) {
            profileViewListener.onMenuShown();
        }
    }

    public void setUserProfile(UserProfile user) {
        this.user = user;
    }

    public void setProfileViewListener(ProfileMenuView.ProfileViewListener profileViewListener) {
        this.profileViewListener = profileViewListener;
    }

    public void setAction(ProfileViewListener.ProfileAction action) {
        TextView blockTextView = (TextView) blockView.findViewById(R.id.text);

        if (ProfileViewListener.ProfileAction.BLOCK == action) {
            String blockLabel = getResources().getString(R.string.block_x).replace("%s", user.getFullName());
            blockTextView.setText(blockLabel);
            blockView.setOnClickListener(new ConfirmBlockClickListener(this));
        } else if (ProfileViewListener.ProfileAction.UNBLOCK == action) {
            String unblockLabel = getResources().getString(R.string.unblock_x).replace("%s", user.getFullName());
            blockTextView.setText(unblockLabel);
            blockView.setOnClickListener(new UnblockUserClickListener(this));
        }
    }

    private void addMenuItem(ViewGroup menuContainer, View menuItemView) {
        // A separator goes above each item except the first, so two items give item, separator,
        // item; the line is full width and 1dp tall in pixels, inset by the card margins.
        if (menuContainer.getChildCount() > 0) {
            ImageView separatorView = new ImageView(getContext());
            separatorView.setBackgroundColor(getResources().getColor(R.color.menu_separator));

            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Helpers.dpToPx(getContext(), 1)
            );
            separatorParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_left);
            separatorParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_right);
            separatorView.setLayoutParams(separatorParams);
            menuContainer.addView(separatorView);
        }
        menuContainer.addView(menuItemView);
    }
}
