/*
 * Runnable that refills a suggestion slot: it pops the next user from the container's queue, binds
 * that user to the given view, and fades the view to full opacity over 200 ms. It does nothing
 * when the view is null.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.entities.UserProfile;

class SuggestionRevealRunnable implements Runnable {
    final UsersSuggestionsContainerView container;
    final UserSuggestionView suggestionView;

    SuggestionRevealRunnable(UsersSuggestionsContainerView usersuggestionscontainerview, UserSuggestionView usersuggestionview)
    {
        super();
        this.container = usersuggestionscontainerview;
        this.suggestionView = usersuggestionview;
        
    }

    public void run()
    {
        if(suggestionView != null)
        {
            UserProfile userprofile = (UserProfile)this.container.suggestionsQueue.pop();
            this.container.bindSuggestion(suggestionView, userprofile);
            suggestionView.animate().alpha(1.0F).setDuration(200L).start();
        }
    }
}
