/*
 * Resizes a view so its height matches the top system bar inset, for example a status bar spacer
 * view. The listener has no state, so one shared INSTANCE serves every view.
 */
package app.ui.insets;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class StatusBarInsetsListener
    implements View.OnApplyWindowInsetsListener {
  public static final StatusBarInsetsListener INSTANCE = new StatusBarInsetsListener();

  @Override
  public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
    Insets statusBarSize = insets.getInsets(WindowInsets.Type.systemBars());
    // Setting the height and requesting layout only when the value changes stops repeated inset
    // dispatches from causing more layout passes.
    if (v.getLayoutParams().height != statusBarSize.top) {
      v.getLayoutParams().height = statusBarSize.top;
      v.requestLayout();
    }
    // The insets are returned unchanged, so other views still receive them.
    return insets;
  }
}
