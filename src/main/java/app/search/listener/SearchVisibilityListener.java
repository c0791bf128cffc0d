/*
 * Callbacks, without arguments, for the search being shown and hidden.
 */
package app.search.listener;

public interface SearchVisibilityListener {
    void onShow();

    void onHide();
}
