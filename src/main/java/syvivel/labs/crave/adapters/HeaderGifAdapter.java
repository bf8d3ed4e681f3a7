/*
 * Extends the post stream adapter with an optional header row, kept at index 0 of the item list as
 * the placeholder string "mock:header". When showHeader is on, addItems inserts the placeholder
 * before the first page and getItemViewType reports -3 for position 0. For that type,
 * onCreateViewHolder builds the row through the header factory and binding skips it. setShowHeader
 * and setHeaderFactory should be called before any items are added.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.listeners.Callbacks;

public class HeaderGifAdapter extends PostStreamAdapter {

    private boolean showHeader;

    private HeaderViewHolderFactory headerFactory;

    public void setHeaderFactory(HeaderViewHolderFactory headerFactory) {
        this.headerFactory = headerFactory;
    }

    public interface HeaderViewHolderFactory {

        RecyclerView.ViewHolder createHeaderViewHolder();
    }

    //configuration methods
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
    //end configuration methods

    public HeaderGifAdapter(Context context, Callbacks.Listener postListener,  PositionCallbacks.Listener positionListener) {
        super(context, postListener, positionListener);
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void removeHeader() {
        if (showHeader) {
            // The placeholder is assumed to still sit at index 0. Clearing showHeader afterwards
            // stops position 0 from being mapped to the header type.
            getItems().remove(0);
            notifyDataSetChanged();
            showHeader = false;
        }
    }

    @Override
    public void addItems(List<String> items) {
        if (showHeader && getItemCount()==0) {//to make sure that we are inserting header only in case is the first page
            insertItem("mock:header", 0);
        }
        super.addItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        if (showHeader && position == 0) {
            return -3;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows keep the view the factory built and receive no post binding.
        if (getItemViewType(position)!= -3) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (showHeader && viewType == -3) {
            // headerFactory must be set whenever showHeader is true, or this call fails on null.
            return headerFactory.createHeaderViewHolder();
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }
}
