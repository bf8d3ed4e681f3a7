package syvivel.labs.crave.network.task.bundle;

/**
 * Data objects for creating API calls.
 */
public interface Bundle2 {

}
