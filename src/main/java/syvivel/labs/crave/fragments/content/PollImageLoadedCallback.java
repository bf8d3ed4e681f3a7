/*
 * Runs once the media container has a size, for a poll the user already voted on. It highlights
 * the stored vote before drawing the unanimated chart from the counts. The order matters because
 * updateChart returns early while no choice is selected.
 */
package syvivel.labs.crave.fragments.content;

import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.gif.ViewSizeUtils;

class PollImageLoadedCallback implements ViewSizeUtils.SizeListener {
    final PollMediaFragment fragment;
    final Poll poll;
    final int[] counts;

    PollImageLoadedCallback(PollMediaFragment fragment, Poll poll, int[] counts) {
        this.fragment = fragment;
        this.poll = poll;
        this.counts = counts;
    }

    @Override
    public void onSized(int width, int height) {
        //set highlight
        fragment.highlightChoice(poll.getUserVote());

        //set chart percentages
        fragment.updateChart(counts[0], counts[1], false);
    }
}
