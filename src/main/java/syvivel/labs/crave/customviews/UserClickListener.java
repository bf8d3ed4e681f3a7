/*
 * Click handler for a suggested user that passes the captured profile to the container's listener.
 * The listener is read at click time, so one set later still takes effect, and with none the click
 * does nothing.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

import syvivel.labs.crave.entities.UserProfile;

class UserClickListener implements View.OnClickListener {
    final UsersSuggestionsContainerView container;
    final UserProfile user;

    UserClickListener(UsersSuggestionsContainerView usersuggestionscontainerview, UserProfile userprofile) {
        super();
        this.container = usersuggestionscontainerview;
        this.user = userprofile;
        
    }

    public void onClick(View view) {
        if (container.listener != null) {
        	container.listener.onSuggestionClicked(this.user);
        }
    }
}
