/*
 * Runs a full notifyDataSetChanged on the given ChatAdapter once postRefresh has posted it.
 */
package syvivel.labs.crave.adapters;

class RefreshRunnable implements Runnable {
    final ChatAdapter adapter;

    RefreshRunnable(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
