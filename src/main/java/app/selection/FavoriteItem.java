/*
 * Copies a Favorite's four fields into a new object that also carries a selection flag for the
 * list's edit mode; later changes to the source Favorite are not seen.
 */
package app.selection;

import app.model.Favorite;

public class FavoriteItem extends Favorite implements SelectableItem {
    public boolean selected;

    public FavoriteItem(Favorite lastWord, boolean selected) {
        super(lastWord.id, lastWord.word, lastWord.referenceId, lastWord.createdTime);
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
