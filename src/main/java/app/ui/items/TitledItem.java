/*
 * List item that carries only a title; two items are equal when their titles are equal.
 */
package app.ui.items;

import java.util.Objects;

public class TitledItem implements Item {
  public String title;

  public TitledItem(String title) {
    // A null title throws NullPointerException with the message "title".
    Objects.requireNonNull(title, "title");
    this.title = title;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof TitledItem)) return false;

    final TitledItem that = (TitledItem) o;

    return Objects.equals(this.title, that.title);
  }

  @Override
  public int hashCode() {
    // Uses the title's hash, which matches the title-only comparison in equals.
    return title.hashCode();
  }
}
