package app.words;

import android.widget.Filter;

import app.selection.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Objects of this class are instantiated to show filtered results on UI.
 */
public class WordFilter extends Filter {
  public final WordAdapter adapter;

  /**
   * Create a filter that can update the UI.
   *
   * @param adapter Associated adapter.
   */
  public WordFilter(WordAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public FilterResults performFiltering(CharSequence constraint) {
    // A null constraint would throw here; an empty one restores the full list.
    String filterPattern = constraint.toString();
    List<SelectableItem> filteredWords;
    if (constraint.length() > 0) {
      ArrayList<SelectableItem> filteredList = new ArrayList<>();

      for (SelectableItem word : this.adapter.allWords) {
        // Case-insensitive substring match using the default locale, so "Ab" matches "cab".
        if (word.getWord().toLowerCase().contains(filterPattern.toLowerCase())) {
          filteredList.add(word);
        }
      }

      // The adapter list is left alone on the filtering thread; publishResults sets it on the UI
      // thread.
      filteredWords = filteredList;
    } else {
      // With an empty query the shared allWords list itself is used, not a copy.
      filteredWords = this.adapter.allWords;
    }

    FilterResults results = new FilterResults();
    results.values = filteredWords;
    results.count = filteredWords.size();

    return results;
  }

  @Override
  public void publishResults(CharSequence constraint, FilterResults results) {
    this.adapter.filteredWords = (List<SelectableItem>) results.values;
    // Refreshes every row, since the list was replaced wholesale.
    this.adapter.notifyDataSetChanged();
  }
}
