package app.words;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.SelectableItem;

import com.fenlatec.saykyan.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for displaying a list of {@link SelectableItem}.
 */
public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
  public boolean editMode;
  public LayoutInflater inflater;

  public List<SelectableItem> allWords;
  public List<SelectableItem> filteredWords;
  public OnWordClickListener listener;

  public WordAdapter(Context context, List<SelectableItem> words, OnWordClickListener listener) {
    super();
    inflater = LayoutInflater.from(context);
    editMode = false;

    // Both lists are copies of the input, so later changes to the caller's list are not seen here.
    this.allWords = new ArrayList<>();
    this.allWords.addAll(words);
    this.filteredWords = new ArrayList<>();
    this.filteredWords.addAll(words);

    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // Guards against filteredWords being null, which can happen if a filter result carries no
    // list.
    if (filteredWords != null) {
      return filteredWords.size();
    } else {
      return 0;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = inflater.inflate(R.layout.item_memorable_word, parent, false);
    return new WordViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    WordViewHolder holder = (WordViewHolder) viewHolder;
    SelectableItem word = filteredWords.get(position);
    holder.wordView.setText(word.getWord());

    if (editMode) {
      holder.checkBox.setVisibility(View.VISIBLE);
      // Detach the listener of a previously bound word before changing the checked state.
      holder.checkBox.setOnCheckedChangeListener(null);
      holder.checkBox.setChecked(word.isSelected());
      holder.checkBox.setOnCheckedChangeListener(new WordCheckListener(word));
    } else {
      holder.checkBox.setVisibility(View.GONE);
    }

    // Records the bound word on the holder so it travels with the recycled view.
    holder.word = word;

    if (!editMode) {
      // Each bind replaces the previous click listener, so a reused view never reports the old
      // position.
      holder.itemView.setOnClickListener(new WordClickListener(this, position));
    } else {
      // In edit mode the row is made non-clickable, while a listener from an earlier bind stays
      // attached.
      holder.itemView.setClickable(false);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
    // The payload list is ignored and the whole row is rebound.
    this.onBindViewHolder((WordViewHolder) holder, position);
  }

  @Override
  public long getItemId(int position) {
    // Stable IDs come from the item IDs, so they should be unique within the list.
    return filteredWords.get(position).getId();
  }

  /**
   * Toggle edit mode that lets user to delete or modify memorable words.
   *
   * @param editMode {@code true} to change to edit mode, otherwise exit from edit mode.
   */
  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
    // Rebinds every row so checkboxes and click handling match the new mode.
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    return new WordFilter(this);
  }

  public class WordViewHolder extends RecyclerView.ViewHolder {
    public TextView wordView;
    public MaterialCheckBox checkBox;
    public SelectableItem word;

    public WordViewHolder(View itemView) {
      super(itemView);
      this.wordView = (TextView) itemView.findViewById(R.id.tv_word);
      this.checkBox = (MaterialCheckBox) itemView.findViewById(R.id.chk_edit);
    }
  }

  /**
   * Listens for user interaction with {@link SelectableItem}.
   */
  public interface OnWordClickListener {
    /**
     * Triggered when user press on a {@link SelectableItem}.
     *
     * @param word     The {@link SelectableItem} object.
     * @param position Index of this word.
     */
    void onWordClick(SelectableItem word, int position);
  }
}
