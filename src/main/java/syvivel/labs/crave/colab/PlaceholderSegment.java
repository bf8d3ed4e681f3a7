package syvivel.labs.crave.colab;

// An empty artist slot, filled from the gallery or the camera
public class PlaceholderSegment extends ColabItem {
    @Override
    public int getType() {
        return 2;
    }
}
