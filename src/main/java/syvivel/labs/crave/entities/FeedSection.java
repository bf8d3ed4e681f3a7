/*
 * A fixed set of three feed section constants, with no extra behavior.
 */
package syvivel.labs.crave.entities;

public enum FeedSection {

    Main,
    Community,
    Exclusive


}
