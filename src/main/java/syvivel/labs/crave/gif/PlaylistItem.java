/*
 * Pairs a StreamEntity with a position, both fixed at construction. It also holds an optional
 * title and an extras Bundle, which stay null until their setters run.
 */
package syvivel.labs.crave.gif;

import android.os.Bundle;

import syvivel.labs.crave.entities.StreamEntity;

public class PlaylistItem {

    private StreamEntity item;
    private int position;
    private String title;
    private Bundle extras;

    public PlaylistItem(StreamEntity stream, int position) {
        this.item = stream;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public StreamEntity getItem() {
        return item;
    }


    public int getPosition() {
        return position;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
