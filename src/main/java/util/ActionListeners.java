/*
 * A single-callback interface for code that reacts when a submit action fires.
 */
package util;

public interface ActionListeners {
    void submitAction();
}
