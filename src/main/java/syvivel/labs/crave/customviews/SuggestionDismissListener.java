/*
 * Click handler for a suggestion's remove button: it takes the view out of the container first,
 * then, if a listener is set, reports which user was removed. The view is removed even when no
 * listener is set.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

import syvivel.labs.crave.entities.UserProfile;

class SuggestionDismissListener implements View.OnClickListener {
    final UsersSuggestionsContainerView container;
    final UserSuggestionView suggestionView;
    final UserProfile user;

    SuggestionDismissListener(UsersSuggestionsContainerView usersuggestionscontainerview, UserSuggestionView usersuggestionview, UserProfile userprofile)
    {
        super();
        this.container = usersuggestionscontainerview;
        this.suggestionView = usersuggestionview;
        this.user = userprofile;
        
    }

    public void onClick(View view)
    {
        this.container.removeSuggestion(suggestionView);
        if(this.container.listener != null)
            this.container.listener.onSuggestionRemoved(user);
    }
}
