/*
 * Restores a quiz card's results once its view has a size: the user's own vote is set, then the
 * totals are redrawn.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.mediaviews.CardsQuizMedia;
import syvivel.labs.crave.entities.content.Quiz;
import syvivel.labs.crave.gif.ViewSizeUtils;

class QuizResultListener implements ViewSizeUtils.SizeListener {
    final PostStreamAdapter owner;
    final CardsQuizMedia media;
    final Quiz quizEntity;
    final int[] dimensions;

    QuizResultListener(PostStreamAdapter owner, CardsQuizMedia media, Quiz quizEntity, int[] dimensions) {
        this.owner = owner;
        this.media = media;
        this.quizEntity = quizEntity;
        this.dimensions = dimensions;
    }

    @Override
    public void onSized(int width, int height) {
        media.setUserVote(quizEntity.getUserVote());
        // The dimensions array is read when this fires, not when the listener is built, so later
        // writes into it are picked up.
        media.updateVotes(dimensions[0], dimensions[1], false);
    }
}
