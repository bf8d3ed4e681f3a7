/*
 * Mirrors each update of the right poll chart into the fragment's right percentage label; for
 * example, 58 is shown as "58%".
 */
package syvivel.labs.crave.fragments.content;

import syvivel.labs.crave.customviews.PollChartView;

class RightChartListener implements PollChartView.ChartUpdateListener {
    final PollMediaFragment fragment;

    RightChartListener(PollMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChartUpdate(int value) {
        fragment.rightPercentage.setText(value+"%");
    }
}
