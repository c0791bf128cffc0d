/*
 * Common type for list items; it declares no members.
 */
package app.ui.items;

public interface Item {
}
