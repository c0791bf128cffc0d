/*
 * View binding for a layout with a FrameLayout root and a Toolbar; only those two views are kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.fenlatec.saykyan.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarLayoutBinding {
  public final FrameLayout root;

  public final Toolbar toolbar;

  /**
   * Takes every view of the layout, but it stores only the root and the toolbar.
   */
  public ToolbarLayoutBinding(FrameLayout root,
      AppBarLayout appbarLayout, NestedScrollView bottomSheet,
      CoordinatorLayout containerMain, ProgressBar loader,
      Toolbar toolbar, TextView txtBlood, TextView txtCardio,
      TextView txtCb, TextView txtCh, TextView txtCns,
      TextView txtCr, TextView txtDer, TextView txtDia,
      TextView txtEnt, TextView txtEnz, TextView txtGeneral,
      TextView txtHorm, TextView txtInfec, TextView txtMuscl,
      TextView txtNeuro, TextView txtOb, TextView txtOncol,
      TextView txtOph, TextView txtOs, TextView txtResp,
      TextView txtRhito, TextView txtSy, TextView txtInfect,
      TextView txtImmu, TextView txtVac, TextView txtWh,
      TextView txtC19, TextView txtInject, TextView txtlal) {
    this.root = root;
    this.toolbar = toolbar;
  }

  /**
   * Used by bind, which finds only the toolbar.
   */
  private ToolbarLayoutBinding(FrameLayout root, Toolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  /** Binds the root and the toolbar of an inflated layout whose root is a FrameLayout. */
  public static ToolbarLayoutBinding bind(View view) {
    // If the view is not a FrameLayout, the cast throws ClassCastException. If no view has the id
    // R.id.toolbar, findViewById returns null and the toolbar field is null.
    return new ToolbarLayoutBinding((FrameLayout) view, (Toolbar) view.findViewById(R.id.toolbar));
  }
}
