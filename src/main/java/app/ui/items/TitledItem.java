package app.ui.items;

import i.o.b.d_2;

public class TitledItem implements Item {
  public String title;

  /**
   * The title must not be null, since hashCode calls title.hashCode() directly.
   */
  public TitledItem(String title) {
    d_2.e(title, "title");
    this.title = title;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof TitledItem)) return false;

    final TitledItem that = (TitledItem) o;

    return d_2.a(this.title, that.title);
  }

  @Override
  public int hashCode() {
    return title.hashCode();
  }
}
