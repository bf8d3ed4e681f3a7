/*
 * Forwards events from a user suggestions container to the stream listener. Taps are reported with
 * the suggestion view attached. Clicking a user opens their profile by username only. Confirming
 * the suggestions counts as a click on the surrounding stream item. Removing a suggestion is
 * ignored here.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.UserSuggestionView;
import syvivel.labs.crave.customviews.UsersSuggestionsContainerView;
import syvivel.labs.crave.entities.ReposterStream;
import syvivel.labs.crave.entities.UserProfile;

class UsersSuggestionListener implements UsersSuggestionsContainerView.SuggestionListener {
    final PostStreamAdapter owner;
    final ReposterStream item;

    UsersSuggestionListener(PostStreamAdapter owner, ReposterStream item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onSuggestionWithView(UserSuggestionView view, UserProfile user) {
        if (owner.listener != null) {
            owner.listener.onUserSuggestion(view, user);
        }
    }

    @Override
    public void onSuggestionClicked(UserProfile user) {
        if (owner.listener != null) {
            // Only the username identifies the profile; the first argument is passed as null.
            owner.listener.openUserProfile(null, user.getUsername());
        }
    }

    @Override
    public void onSuggestionRemoved(UserProfile user) {
        // do nothing
    }

    @Override
    public void onSuggestionsConfirmed() {
        // Confirmation reuses the stream item click path for the item this listener was built
        // with.
        if (owner.listener != null) {
            owner.listener.onStreamItemClicked(item);
        }
    }
}
