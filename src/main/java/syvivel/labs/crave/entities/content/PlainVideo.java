/*
 * Adds nothing to Video: it parses and behaves exactly like it, under its own type.
 */
package syvivel.labs.crave.entities.content;

public class PlainVideo extends Video {

}
