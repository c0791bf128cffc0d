/*
 * Implemented by the context a ToolbarFragment attaches to, which sets up that fragment's toolbar.
 */
package app.ui.toolbar;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarHost {
  void setupToolbar(Toolbar toolbar);
}
