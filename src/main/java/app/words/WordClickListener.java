package app.words;

import android.view.View;

import app.selection.SelectableItem;

/**
 * Notifies user click action through {@link WordAdapter#listener}.
 */
public final class WordClickListener implements View.OnClickListener {
  public final WordAdapter adapter;
  /**
   * Row index at bind time, not refreshed until the row is rebound.
   */
  public final int position;

  public WordClickListener(WordAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // Obtain a word that has been clicked.
    SelectableItem selectableItem = this.adapter.filteredWords.get(this.position);
    // Now, notify the listener.
    this.adapter.listener.onWordClick(selectableItem, this.position);
  }
}
