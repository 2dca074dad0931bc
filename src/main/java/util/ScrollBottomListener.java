/*
 * Callback run when a scroll view reaches its bottom, as wired by
 * PublicMethod.OnScrollSetBottomListener.
 */
package util;

public interface ScrollBottomListener {
    void onScrollBottom();
}
