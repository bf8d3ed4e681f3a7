/*
 * Follow callback for one suggested user: once the follow completes, it marks the button as
 * followed, tells the container's listener which view and user were followed, then removes that
 * view from the container.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.entities.UserProfile;

class FollowCompleteListener implements FollowButton.FollowCallback {
    final UsersSuggestionsContainerView container;
    final UserSuggestionView suggestionView;
    final UserProfile user;

    FollowCompleteListener(UsersSuggestionsContainerView container, UserSuggestionView suggestionView, UserProfile user)
    {
        super();
        this.container = container;
        this.suggestionView = suggestionView;
        this.user = user;
        
    }

    public void onFollowComplete()
    {
        // All three steps depend on the listener; without one, the suggestion stays on screen
        // unchanged.
        if(this.container.listener != null)
        {
            this.suggestionView.getFollowButton().showFollowed();
            this.container.listener.onSuggestionWithView(this.suggestionView, this.user);
            this.container.removeSuggestion(this.suggestionView);
        }
    }
}
