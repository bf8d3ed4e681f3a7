/*
 * Mirrors each poll chart percentage update into the right percentage label of the poll media, so
 * a value of 58 shows as 58%.
 */
package syvivel.labs.crave.customviews.mediaviews;

import syvivel.labs.crave.customviews.PollChartView;

class PollChartSecondaryListener implements PollChartView.ChartUpdateListener {

    final CardsPollMedia media;

    PollChartSecondaryListener(CardsPollMedia media) {

        this.media = media;

    }

    @Override
    public void onChartUpdate(int percentage) {

        // Update the percentage text for this option
        media.rightPercentageText.setText(percentage + "%");

    }

}
