package syvivel.labs.crave.fragments;

import android.support.v4.view.ViewPager;

class TabTrackListener implements ViewPager.f {

    SearchPagerFragment owner;

    TabTrackListener(SearchPagerFragment owner){
        this.owner = owner;
    }

    @Override
    public void a(int i, float v, int i1) {
        //do nothing
    }

    @Override
    public void a(int i) {
        owner.currentPage = i;
    }

    @Override
    public void b(int i) {
        //do nothing
    }
}
