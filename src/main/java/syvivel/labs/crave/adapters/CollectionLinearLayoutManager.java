/*
 * LinearLayoutManager for collection lists with predictive item animations disabled. RecyclerView
 * then skips the pre-layout pass and runs simple change animations.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class CollectionLinearLayoutManager extends LinearLayoutManager {

    public CollectionLinearLayoutManager(Context context) {
        super(context);
    }

    public CollectionLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CollectionLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
