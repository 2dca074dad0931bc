/*
 * String constants, each equal to its own name, for use as log tags.
 */
package util;

public interface LogTag {
    String TMP_LOG = "TMP_LOG";
    String API_EXCEPTION = "API_EXCEPTION";
    String EXCEPTION = "EXCEPTION";
    String GOTO_MY_ORDER = "GOTO_MY_ORDER";
    String CHECK_DEBUG = "CHECK_DEBUG";
}
