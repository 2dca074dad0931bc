/*
 * Empty class with no fields or methods, so it holds no state.
 */
package gson;

public class StitchValueHelper {
}
