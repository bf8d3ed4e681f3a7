package syvivel.labs.crave.colab;

// The "add slots" row
public class AddSegment extends ColabItem {
    @Override
    public int getType() {
        return 4;
    }
}
