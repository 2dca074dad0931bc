/*
 * Exposes AppHelper.Version as a static field, assigned once when this class initializes.
 */
package util;

public class ServerUrl {
    public static String Version = AppHelper.Version;
}
