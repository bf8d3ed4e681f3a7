/*
 * Holds an id, a label that nothing here assigns, and a map of values that getValues creates on
 * first access.
 */
package syvivel.labs.crave.entities;

import java.util.HashMap;

public class Extras {
    private String label;
    private String id;
    private HashMap<String, Object> values;

    public Extras(String id) {
        this.id = id;
    }
    public String getLabel() {
        return label;
    }

    /**
     * Creates the map lazily, so every caller gets the same non-null map and can fill it in place.
     */
    public HashMap<String, Object> getValues() {
        if (values == null) {
            values = new HashMap<>();
        }
        return values;
    }

    public String getId() {
        return id;
    }
}
