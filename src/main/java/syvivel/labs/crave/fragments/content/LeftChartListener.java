/*
 * Mirrors each update of the left poll chart into the fragment's left percentage label; for
 * example, a value of 42 is shown as "42%".
 */
package syvivel.labs.crave.fragments.content;

import syvivel.labs.crave.customviews.PollChartView;

class LeftChartListener implements PollChartView.ChartUpdateListener {
    final PollMediaFragment fragment;

    LeftChartListener(PollMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChartUpdate(int value) {
        fragment.leftPercentage.setText(value+"%");
    }
}
