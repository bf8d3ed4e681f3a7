/*
 * Four view modes, whose declaration order fixes their ordinal() values.
 */
package syvivel.labs.crave.entities;

public enum ViewMode {
    SIMPLE,
    GRID,
    CARDS,
    BRICK
}
