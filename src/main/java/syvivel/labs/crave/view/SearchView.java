/*
 * Search screen contract; besides showing results, it reports its current count back.
 */
package syvivel.labs.crave.view;

import java.util.List;

public interface SearchView {
   void showQuery(String query);

   void showSuggestions(List<String> items);

   void showResultCount(int count);

   int getCount();
}
