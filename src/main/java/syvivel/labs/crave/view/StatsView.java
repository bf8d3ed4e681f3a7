/*
 * Screen contract for showing and updating titled numeric stats.
 */
package syvivel.labs.crave.view;

public interface StatsView {
   void showStat(String title, double value, int maxValue);

   void updateStat(String title, double value, int minValue);

   void setCount(int limit);
}
