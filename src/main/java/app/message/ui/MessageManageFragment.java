/*
 * Lists stored messages and offers a delete-all menu action. L creates the MessageViewModel and
 * subscribes a MessageListObserver. R reads whether the navigation button should act as back, p0
 * builds the toolbar, the RecyclerView with its adapter and the empty view, and i0 captures the
 * delete item. The observer uses adapter and emptyView, so p0 must have set them before the live
 * data first delivers. Confirming delete-all deletes every row and reloads, which sends a new list
 * to the same observer.
 */
package app.message.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.message.FragmentSetup;
import app.ui.message.MessageListAdapter;
import app.message.model.Message;
import app.message.viewmodel.MessageViewModel;

import com.fenlatec.progressretryemptyview.ProgressRetryEmptyView;

import f.b.c.j_2;
import f.r.b0;

import java.util.ArrayList;

public abstract class MessageManageFragment extends Fragment {

    /**
     * Read by NoOpClickListener.
     */
    public static final int DEFAULT_FLAGS = 0;

    public MessageViewModel viewModel;

    /**
     * Built when the field is initialised, so it already exists when p0 hands it to the adapter.
     */
    public final MessageListAdapter.ItemClickListener itemClickListener = new MessageItemClickListener(this);

    public ProgressRetryEmptyView emptyView;

    public MenuItem deleteMenuItem;

    /**
     * Defaults to false when there are no arguments or the key is absent.
     */
    public boolean backToHome;

    public MessageListAdapter adapter;

    @Override
    public void L(Bundle bundle) {
        P = true;
        viewModel = new b0(this).a(MessageViewModel.class);
        // Every list the view model publishes goes to MessageListObserver, which updates the
        // adapter, the delete item and the empty view.
        viewModel.messagesLiveData.d(G(), new MessageListObserver(this));
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        FragmentSetup.setup(v0());
        Bundle arguments = this.r_2;
        if (arguments != null) {
            backToHome = arguments.getBoolean("HOME_BUTTON_TO_BACK", false);
        }
    }

    @Override
    public void U(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.fenlatec.saykyan.R.menu.menu_message_manage, menu);
    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.fenlatec.saykyan.R.layout.fragment_message_manage, container, false);
    }

    @Override
    public void i0(Menu menu) {
        deleteMenuItem = menu.findItem(com.fenlatec.saykyan.R.id.menu_item_action_delete);
    }

    @Override
    public boolean e0(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            // Home does nothing here and is reported as not handled.
            return false;
        }

        if (itemId == com.fenlatec.saykyan.R.id.menu_item_action_delete) {
            // The confirmation dialog gets a title, a message, a "No" button wired to the shared
            // no-op listener and a "Yes" button wired to DeleteAllConfirmListener; h is the last
            // call, made after all of these are set.
            g.d.b.c.m.b builder = new g.d.b.c.m.b(w0());
            String title = D(com.fenlatec.saykyan.R.string.action_delete_all_messages);
            builder.a_4.d = title;
            String confirmation = D(com.fenlatec.saykyan.R.string.msg_delete_all_message_confirmation);
            builder.a_4.f = confirmation;
            builder.i(D(com.fenlatec.saykyan.R.string.action_confirm_no), NoOpClickListener.INSTANCE);
            builder.j(D(com.fenlatec.saykyan.R.string.action_confirm_yes), new DeleteAllConfirmListener(this));
            builder.h();
            return false;
        }

        return false;
    }

    @Override
    public void p0(View view, Bundle savedInstanceState) {

        D0(true);

        Toolbar toolbar = view.findViewById(com.fenlatec.saykyan.R.id.toolbar);
        // The menu icon is the default; it is replaced by a back arrow only when backToHome is
        // set.
        toolbar.setNavigationIcon(y().getDrawable(com.fenlatec.saykyan.R.drawable.ic_menu_black_24dp));
        j_2 activity = (j_2) m();
        // When m returns null, the toolbar is never installed as the action bar and the back-arrow
        // setup is skipped.
        if (activity != null) {
            activity.r().z(toolbar);
            f.b.c.a actionBar = activity.s();
            if (backToHome) {
                toolbar.setNavigationIcon(y().getDrawable(com.fenlatec.saykyan.R.drawable.ic_baseline_arrow_back_24));
                if (actionBar != null) {
                    actionBar.n(true);
                    actionBar.m(true);
                    actionBar.o(true);
                }
            }
        }

        RecyclerView recyclerView = view.findViewById(com.fenlatec.saykyan.R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views, and each fragment gets its own recycled-view pool.
        recyclerView.setItemViewCacheSize(20);
        RecyclerView.r recycledViewPool = new RecyclerView.r();
        recyclerView.setRecycledViewPool(recycledViewPool);
        f.x.b.c_2 animator = new f.x.b.c_2();
        recyclerView.setItemAnimator(animator);

        // Starts with an empty list; MessageListObserver swaps in the real one.
        adapter = new MessageListAdapter(w0(), new ArrayList<>(), itemClickListener);
        adapter.h(true);

        recyclerView.setAdapter(adapter);

        emptyView = view.findViewById(com.fenlatec.saykyan.R.id.progress_retry_empty_view);
    }

    public abstract void onMessageClicked(Message message);

    /**
     * MessageListObserver shows this icon only when the value is greater than zero.
     */
    public abstract int getEmptyIconRes();

}
