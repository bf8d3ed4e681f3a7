/*
 * Popup menu for a post card whose items are chosen per entity: inflateMenuContent checks a fixed
 * sequence of static permission predicates and, for each one that passes, adds a labelled item
 * handed to a helper click listener holding this view, with separators between items. The
 * predicates are public, so callers can ask hasNoActions before offering the menu at all. Items
 * are added only when both the entity and the PostMenuListener were set beforehand; otherwise the
 * inflated layout comes back with no added items. show also notifies the listener through
 * onMenuShown.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.CollabParent;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Helpers;

public class CardPostMenuView extends AbstractPopupMenuButton {

    public interface PostMenuListener extends PopupMenuListener {
        enum MenuAction {
            VIEW, REPORT, DELETE, PUBLISH, BLOCK, COLAB, SAVE_MEDIA
        }

        void onMenuAction(MenuAction action, StreamEntity entity);
    }

    StreamEntity entity;
    PostMenuListener menuListener;

    public CardPostMenuView(Context context) {
        super(context);
    }

    public CardPostMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPostMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateMenuContent(LayoutInflater inflater) {

        View contentView = inflater.inflate(R.layout.post_menu_layout_cards, null);

        // Both setStreamEntity and setPostMenuViewListener must have been called before the popup
        // builds its content.
        if (menuListener != null && this.entity != null) {

            ViewGroup menuContainer = (ViewGroup) (contentView.findViewById(R.id.menu_items));

            // Items are added in a fixed order: collab, publish, source link, delete, report,
            // block, save media.
            if (isCollabCompleted(entity)) {

                CollabParent collabParent = (CollabParent) entity.getMedia();
                String menuActionFormat = getResources().getString(R.string.collab_menu);
                // The label puts the parent collab's full name into the collab_menu format string.
                String label = String.format(menuActionFormat, collabParent.getFullName());

                View menuItem = createMenuItem(inflater, label, R.drawable.general_post_source_indicators_side_menu_collab);
                menuItem.setOnClickListener(new CardMenuColabListener(this));

                addItem(menuContainer, menuItem);
            }

            if (canPublish(entity)) {
                String label = getResources().getString(R.string.post_menu_publish);
                View menuItem = createMenuItem(inflater, label, R.drawable.general_publish_icon);
                menuItem.setOnClickListener(new CardMenuPublishListener(this));

                addItem(menuContainer, menuItem);
            }

            if (hasSourceLink(entity)) {
                // Label and icon come from the same source key; a source not listed gives a null
                // label and icon id 0.
                String label = labelForSource(entity.getPost().getSource());
                int icon = iconForSource(entity.getPost().getSource());

                View menuItem = createMenuItem(inflater, label, icon);
                menuItem.setOnClickListener(new CardMenuViewListener(this));

                addItem(menuContainer, menuItem);
            }

            if (canDelete(entity)) {
                String label;
                // Events, collabs and other posts get different delete labels, but all three use
                // the same icon and the same delete listener.
                if (entity.isEvent()) {
                    label = getResources().getString(R.string.post_menu_delete_schedule);
                    View menuItem = createMenuItem(inflater, label, R.drawable.general_post_source_indicators_side_menu_delete);
                    menuItem.setOnClickListener(new CardMenuDeleteListener(this));
                    addItem(menuContainer, menuItem);
                } else if (entity.getMedia() != null && entity.getMedia().getType().equals("video_collab")) {
                    label = getResources().getString(R.string.post_menu_delete_collab);
                    View menuItem = createMenuItem(inflater, label, R.drawable.general_post_source_indicators_side_menu_delete);
                    menuItem.setOnClickListener(new CardMenuDeleteListener(this));
                    addItem(menuContainer, menuItem);
                } else {
                    label = getResources().getString(R.string.post_menu_delete);
                    View menuItem = createMenuItem(inflater, label, R.drawable.general_post_source_indicators_side_menu_delete);
                    menuItem.setOnClickListener(new CardMenuDeleteListener(this));
                    addItem(menuContainer, menuItem);
                }
            }

            if (canReport(entity)) {
                String label = getResources().getString(R.string.post_menu_report);
                View menuItem = createMenuItem(inflater, label, R.drawable.general_post_source_indicators_side_menu_flag);
                menuItem.setOnClickListener(new CardMenuReportListener(this));

                addItem(menuContainer, menuItem);
            }

            if (canBlock(entity)) {
                // Puts in the trimmed author name with replace rather than String.format, so every
                // "%s" in the string is replaced.
                String label = getResources().getString(R.string.block_x).replace("%s", entity.getPost().getAuthor().getFullName().trim());
                View blockItem = createMenuItem(inflater, label, R.drawable.general_post_source_indicators_side_menu_block);
                blockItem.setOnClickListener(new CardMenuBlockListener(this));

                addItem(menuContainer, blockItem);
            }

            if (canSaveToCameraRoll(entity)) {
                String label = getResources().getString(R.string.post_menu_save_to_camera_roll);
                View menuItem = createMenuItem(inflater, label, R.drawable.general_save_to_camera_icon);
                menuItem.setOnClickListener(new CardMenuSaveMediaListener(this));

                addItem(menuContainer, menuItem);
            }

            // Attached only inside this branch, so no dismiss listener is set here when the entity
            // or the listener is missing.
            getPopupMenu().setOnDismissListener(new CardMenuDismissListener(this));
        }

        return contentView;
    }

    @Override
    protected void show() {
        super.show();

        // onMenuShown is sent after the base class shows the popup, and only if a listener is set.
        if (menuListener != null) {
            menuListener.onMenuShown();
        }
    }

    /**
     * Returns 0 for any source not listed, e.g. "ugc"; a null source throws NullPointerException,
     * because a switch on a String calls hashCode.
     */
    public static int iconForSource(String source) {
        int resId = 0;
        switch (source) {
            case "facebook":
                resId = R.drawable.general_post_source_indicators_side_menu_facebook;
                break;
            case "instagram":
                resId = R.drawable.general_post_source_indicators_side_menu_instagram;
                break;
            case "twitter":
                resId = R.drawable.general_post_source_indicators_side_menu_twitter;
                break;
            case "youtube":
                resId = R.drawable.general_post_source_indicators_side_menu_youtube;
                break;
            case "rss":
                resId = R.drawable.general_post_source_indicators_side_menu_rss;
                break;
            case "vine":
                resId = R.drawable.general_post_source_indicators_side_menu_vine;
                break;
        }
        return resId;
    }

    public void setStreamEntity(StreamEntity entity) {
        this.entity = entity;
    }

    public void setPostMenuViewListener(PostMenuListener listener) {
        this.menuListener = listener;
    }

    /**
     * Uses the same keys as iconForSource; "rss" maps to the generic web label, and sources not
     * listed return null.
     */
    private String labelForSource(String source) {
        String label = null;
        switch (source) {
            case "facebook":
                label = getResources().getString(R.string.post_menu_view_facebook);
                break;
            case "instagram":
                label = getResources().getString(R.string.post_menu_view_instagram);
                break;
            case "twitter":
                label = getResources().getString(R.string.post_menu_view_twitter);
                break;
            case "youtube":
                label = getResources().getString(R.string.post_menu_view_youtube);
                break;
            case "rss":
                label = getResources().getString(R.string.post_menu_view_web);
                break;
            case "vine":
                label = getResources().getString(R.string.post_menu_view_vine);
                break;
        }
        return label;
    }

    private void addItem(ViewGroup menuContainer, View menuItem) {
        // The separator is a 1 dp ImageView filled with the separator color and inset by the card
        // margins, and it is added only when the container already has a child.
        if (menuContainer.getChildCount() > 0) {
            ImageView separator = new ImageView(getContext());
            separator.setBackgroundColor(getResources().getColor(R.color.menu_separator));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Helpers.dpToPx(getContext(), 1));
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_left);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_right);
            separator.setLayoutParams(layoutParams);
            menuContainer.addView(separator);
        }
        menuContainer.addView(menuItem);
    }

    public static boolean isCollabCompleted(StreamEntity entity) {
        // Both the type string and instanceof must hold, so a video_collab_completed media that is
        // not a CollabParent does not qualify, which keeps the cast in inflateMenuContent valid.
        return entity.getMedia() != null &&
                entity.getMedia().getType().equals("video_collab_completed") &&
                entity.getMedia() instanceof CollabParent;
    }

    public static boolean canPublish(StreamEntity entity) {
        // Only private posts can be published.
        return entity.isPrivate();
    }

    public static boolean hasSourceLink(StreamEntity entity) {
        // Needs a source other than "ugc" and a non-empty share link; the source must be non-null,
        // or equals throws.
        return !entity.getPost().getSource().equals("ugc") && entity.getShareLink() != null && !"".equals(entity.getShareLink());
    }

    public static boolean canDelete(StreamEntity entity) {
        // Delete is allowed for the post's owner, for any member user, or for an item of type 2
        // whose cached parent was written by the current user, e.g. a non-member looking at a type
        // 2 item under their own cached post gets true. The third check reads the parent from
        // EntityCache twice and needs both the parent and its post present.
        return entity.isOwnPost() || CraveApplication.isCurrentUserMember() ||
                (entity.getItemType() == 2 && entity.getParentId() != null &&
                        EntityCache.getItem(entity.getParentId()) != null &&
                        EntityCache.getItem(entity.getParentId()).getPost().getAuthorId().matches(CraveApplication.getCurrentUser().getUserId()));
    }

    public static boolean canReport(StreamEntity entity) {
        // Posts by members cannot be reported.
        return !entity.getPost().getAuthor().isMember();
    }

    public static boolean canBlock(StreamEntity entity) {
        // Blocking also excludes the current user's own posts.
        return !entity.getPost().getAuthor().isMember() && !CraveApplication.isProfileOfCurrentUser(entity.getPost().getAuthor());
    }

    public static boolean canSaveToCameraRoll(StreamEntity entity) {
        // The viewer must be a member or the author, and the media type must be photo, video or
        // one of the two collab types; any other media type never qualifies, e.g. a non-member
        // author of a photo post can save it.
        return (CraveApplication.isCurrentUserMember() || CraveApplication.isProfileOfCurrentUser(entity.getPost().getAuthor())) &&
                (entity.getMediaType().equals("photo") ||
                        entity.getMediaType().equals("video") ||
                        entity.getMediaType().equals("video_collab_completed") ||
                        entity.getMediaType().equals("video_collab"));
    }

    public static boolean hasNoActions(StreamEntity entity) {
        // True when every predicate used by inflateMenuContent is false, so the menu would have no
        // items; evaluation short-circuits, so each later predicate runs only if the earlier ones
        // were false.
        return !(isCollabCompleted(entity) || canPublish(entity) || hasSourceLink(entity) || canDelete(entity) || canReport(entity) ||
                canBlock(entity) || canSaveToCameraRoll(entity));
    }
}
