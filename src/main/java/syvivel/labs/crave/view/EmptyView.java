/*
 * Declares no methods, so implementing it adds no obligations.
 */
package syvivel.labs.crave.view;

public interface EmptyView {
}
