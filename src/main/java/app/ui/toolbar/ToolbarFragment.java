/*
 * Base fragment that hands the Toolbar in its view to the host it is attached to. The host is kept
 * only when the attaching context implements ToolbarHost, and it is cleared on detach.
 * setupToolbar is called only when there is a host and the view contains R.id.toolbar.
 */
package app.ui.toolbar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fenlatec.saykyan.R;

public class ToolbarFragment extends Fragment {

  public ToolbarHost listener;

  @Override
  public void onDetach() {
    super.onDetach();
    if (listener != null) {
      // Drops the host reference so the fragment does not keep the context after it detaches.
      listener = null;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof ToolbarHost) {
      listener = (ToolbarHost) context;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (listener != null) {
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      if (toolbar != null) {
        listener.setupToolbar(toolbar);
      }
    }
  }
}
