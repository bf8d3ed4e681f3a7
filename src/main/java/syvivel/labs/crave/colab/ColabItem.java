package syvivel.labs.crave.colab;

import java.util.concurrent.atomic.AtomicLong;

// A row of the collab editor; getType(): 1 fan slot, 2 artist slot, 3 clip, 4 "add" row
public abstract class ColabItem {
    private static final AtomicLong ids = new AtomicLong();
    private final long id = ids.incrementAndGet();
    private boolean pinned;

    public abstract int getType();

    public long getId() {
        return id;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    // An empty slot that waits for a video
    public boolean isSelectable() {
        return getType() == 1 || getType() == 2;
    }
}
