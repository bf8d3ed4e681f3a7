package syvivel.labs.crave.fragments;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.f {

    SearchPagerFragment owner;

    PageChangeListener(SearchPagerFragment owner){
        this.owner = owner;
    }

    @Override
    public void a(int i, float v, int i1) {
        //do nothing
    }

    @Override
    public void a(int i) {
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
    public void b(int i) {
        //do nothing
    }
}
