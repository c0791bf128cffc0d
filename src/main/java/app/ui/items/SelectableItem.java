/*
 * A list item that has a title, an id and a selection flag.
 */
package app.ui.items;

public interface SelectableItem extends Item {
  String getTitle();

  boolean isSelected();

  Integer getId();
}
