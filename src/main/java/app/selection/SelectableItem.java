/*
 * The selection flag and getters the list and the delete handler rely on, which Favorite and
 * History already provide.
 */
package app.selection;

public interface SelectableItem {
    void setSelected(boolean selected);
    boolean isSelected();
    Integer getId();
    Integer getReferenceId();
    String getWord();
}
