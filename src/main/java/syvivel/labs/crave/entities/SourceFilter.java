/*
 * Enum of three constants, ALL, YOUTUBE and FACEBOOK, carrying no fields or methods.
 */
package syvivel.labs.crave.entities;

public enum SourceFilter {

    ALL,
    YOUTUBE,
    FACEBOOK

}
