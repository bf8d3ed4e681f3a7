/*
 * Reuses the user list adapter's row building, but with a block row layout and with the row's
 * button bound as a block toggle instead of a follow toggle. The parent's getView inflates the
 * layout from getRowLayoutId and then passes the button view to bindRowView.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.view.View;

import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.customviews.BlockButton;
import syvivel.labs.crave.entities.UserProfile;

public class BlockedUsersAdapter extends UserListAdapter {

    /**
     * Given to every row's BlockButton; rows take whatever was passed to the constructor, null
     * included.
     */
    private BlockButton.BlockingStateListener listener;

    public BlockedUsersAdapter(Context context, List<String> usernames,
                               BlockButton.BlockingStateListener listener, UserListAdapter.UserSelectListener selectListener) {
        super(context, usernames, selectListener);
        this.listener = listener;
    }

    @Override
    protected int getRowLayoutId() {
        return R.layout.user_block_row;
    }

    @Override
    protected void bindRowView(View v, UserProfile user) {
        // The view passed in is the holder's btnFollow view, so user_block_row must place a
        // BlockButton under that id or this cast throws ClassCastException.
        BlockButton btnFollow = (BlockButton) v;

        btnFollow.bindEntity(user);
        btnFollow.setOnBlockingStateChangedListener(listener);
    }
}
