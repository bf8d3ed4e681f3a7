/*
 * Reacts to tab selection in the search pager by bolding the selected tab title. When the search
 * field holds non-empty text, it also reruns that text as a search on the newly selected page's
 * fragment, so switching tabs with an empty field leaves the page as it was.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    SearchPagerFragment owner;

    PageChangeListener(SearchPagerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        //do nothing
    }

    @Override
    public void onPageSelected(int i) {
        // update tab font
        owner.updateTabTypefaces(owner.tabStrip, i);

        // search
        if (owner.searchEditText.getText() != null && !"".equals(owner.searchEditText.getText().toString())){
            BaseFragment fragment = ((BaseFragment) owner.adapter
                    .getItem(i));
            fragment.onSearch(owner.searchEditText.getText().toString());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //do nothing
    }
}
