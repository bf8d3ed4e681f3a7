package syvivel.labs.crave.colab;

// An empty fan slot
public class MarkerSegment extends ColabItem {
    @Override
    public int getType() {
        return 1;
    }
}
