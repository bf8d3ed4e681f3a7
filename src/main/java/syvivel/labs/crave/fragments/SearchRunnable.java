/*
 * Carries one query to performSearch after the delay set by scheduleSearch.
 */
package syvivel.labs.crave.fragments;

class SearchRunnable implements Runnable {

    String query;
    SearchPagerFragment owner;

    SearchRunnable(SearchPagerFragment owner, String query){
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        owner.performSearch(query);
    }
}
