/*
 * Mirrors each poll chart percentage update into the left percentage label of the poll media, so a
 * value of 42 shows as 42%.
 */
package syvivel.labs.crave.customviews.mediaviews;

import syvivel.labs.crave.customviews.PollChartView;

class PollChartPrimaryListener implements PollChartView.ChartUpdateListener {

    final CardsPollMedia media;

    PollChartPrimaryListener(CardsPollMedia media) {

        this.media = media;

    }

    @Override
    public void onChartUpdate(int percentage) {

        // Update the percentage text for this option
        media.leftPercentageText.setText(percentage + "%");

    }

}
