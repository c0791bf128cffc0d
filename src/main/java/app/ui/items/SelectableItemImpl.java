/*
 * Mutable selectable item whose equality covers the id, the title and the selection flag.
 */
package app.ui.items;

import java.util.Objects;

public class SelectableItemImpl implements SelectableItem {

  @Override
  public Integer getId() {
    return id;
  }

  public Integer id;

  @Override
  public String getTitle() {
    return title;
  }

  public String title;

  @Override
  public boolean isSelected() {
    return selected;
  }

  public boolean selected;

  public SelectableItemImpl(final Integer id, final String title, final boolean selected) {
    super();
    this.id = id;
    this.title = title;
    this.selected = selected;
  }


  /**
   * The selected flag is part of equality, so the same id and title with a different selection are
   * unequal. A null id or title is compared with Objects.equals.
   */
  @Override
  public boolean equals(Object o) {

    if (this == o) return true;

    if (!(o instanceof SelectableItemImpl)) return false;

    final SelectableItemImpl that = (SelectableItemImpl) o;

    return this.selected == that.selected
        && Objects.equals(this.id, that.id)
        && Objects.equals(this.title, that.title);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares.
    return Objects.hash(id, title, selected);
  }

}
