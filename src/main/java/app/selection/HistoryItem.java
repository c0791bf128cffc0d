/*
 * Copies a History's five fields into a new object that also carries a selection flag for the
 * list's edit mode; later changes to the source History are not seen.
 */
package app.selection;

import app.model.History;

public class HistoryItem extends History implements SelectableItem {
    public boolean selected;

    public HistoryItem(History lastWord, boolean selected) {
        super(lastWord.id, lastWord.word, lastWord.referenceId, lastWord.createdTime, lastWord.searchCount);
        this.selected = selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
