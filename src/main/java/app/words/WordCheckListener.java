/*
 * Copies a check box's checked state into its bound SelectableItem, so edit-mode selection lives
 * on the item, not the recycled view.
 */
package app.words;

import android.widget.CompoundButton;

import app.selection.SelectableItem;

/**
 * Updates the {@link SelectableItem#isSelected()} based on checked state.
 */
public final class WordCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final SelectableItem word;

  public WordCheckListener(SelectableItem word) {
    this.word = word;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    this.word.setSelected(isChecked);
  }
}
