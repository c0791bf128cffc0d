/*
 * Shows one Message that arrives in the fragment arguments. R reads the parcelled message, V
 * inflates the detail layout, and p0 fills in the title, body and date. p0 also loads a header
 * image only when an image URL exists, and shows an action button only when button text exists. p0
 * uses message without a null check, so the arguments must carry "MY_MESSAGE" before the view step
 * runs. Subclasses implement showMessage.
 */
package app.message.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.message.model.Message;
import app.util.font.MyanmarFontUtil;

import f.b.c.j_2;
import f.o.b.r;

import g.b.a.h_2;
import g.b.a.i_2;
import g.b.a.m.w.c.l_2;
import g.b.a.m.w.c.q;
import g.b.a.n.p;

import java.util.Objects;

public abstract class MessageDetailFragment extends Fragment {

    public TextView titleView;

    public TextView bodyView;

    public TextView dateView;

    public ImageView headerImage;

    public Button actionButton;

    public Message message;

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        // If there are no arguments, message stays null.
        Bundle arguments = this.r_2;
        if (arguments != null) {
            message = arguments.getParcelable("MY_MESSAGE");
            arguments.getBoolean("HOME_BUTTON_TO_BACK", false);
        }
    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.fenlatec.saykyan.R.layout.fragment_message_detail, container, false);
    }

    @Override
    public void p0(View view, Bundle savedInstanceState) {
        D0(true);

        Toolbar toolbar = view.findViewById(com.fenlatec.saykyan.R.id.toolbar);
        // The host must be a j_2; any other host makes this cast throw.
        j_2 activity = (j_2) v0();
        activity.x(toolbar);
        f.b.c.a actionBar = activity.s();

        if (actionBar != null) {
            actionBar.m(true);
            actionBar.n(true);
            actionBar.o(true);
        }

        actionButton = view.findViewById(com.fenlatec.saykyan.R.id.btn_action);
        titleView = view.findViewById(com.fenlatec.saykyan.R.id.tv_title);
        bodyView = view.findViewById(com.fenlatec.saykyan.R.id.tv_body);
        dateView = view.findViewById(com.fenlatec.saykyan.R.id.tv_date);

        // Title, body and button text go through MyanmarFontUtil.localizeText before display, but
        // the date string does not.
        String localizedTitle = MyanmarFontUtil.localizeText(message.title);
        String localizedBody = MyanmarFontUtil.localizeText(message.body);
        String formattedDate = new l.c.a.c_2().b(message.date);

        titleView.setText(localizedTitle);
        bodyView.setText(localizedBody);
        dateView.setText(formattedDate);

        headerImage = view.findViewById(com.fenlatec.saykyan.R.id.img_header);

        // isEmpty covers both a null URL and "", and either one hides the header image.
        if (!TextUtils.isEmpty(message.imageUrl)) {
            headerImage.setVisibility(View.VISIBLE);
            Context context = p();
            Objects.requireNonNull(context,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            p retriever = g.b.a.b.b(context).s;
            Objects.requireNonNull(retriever);
            Objects.requireNonNull(p(),
                    "You cannot start a load on a fragment before it is attached or after it is destroyed");
            i_2 requestManager;
            // In one branch the request manager is bound to the application context. In the other
            // it is bound to this fragment through its fragment manager, together with a flag
            // saying whether the fragment is currently visible.
            if (g.b.a.s.j_2.h()) {
                requestManager = retriever.b(p().getApplicationContext());
            } else {
                if (m() != null) {
                    retriever.s.a(m());
                }
                r fragmentManager = o();
                Context fragmentContext = p();
                View fragmentView;
                // Visible when added, not hidden and its view is attached and shown
                boolean visible = E != null && w && !K && (fragmentView = R) != null
                        && fragmentView.getWindowToken() != null && R.getVisibility() == 0;
                requestManager = retriever.g(fragmentContext, fragmentManager, this, visible);
            }
            // The URL is read here, after the request manager exists, and passed to F to start the
            // request that E then targets at headerImage.
            String imageUrl = message.imageUrl;
            Objects.requireNonNull(requestManager);
            g.b.a.q.a request = new h_2(requestManager.n, requestManager, Drawable.class, requestManager.o).F(imageUrl);
            Objects.requireNonNull(request);
            g.b.a.q.a transformedRequest = request.u(l_2.a, new q());
            transformedRequest.L = true;
            ((h_2) transformedRequest).E(headerImage);
        } else {
            headerImage.setVisibility(View.GONE);
        }

        // The button is shown only when it has text; clicks go to ActionClickListener, which
        // receives this fragment.
        if (!TextUtils.isEmpty(message.buttonText)) {
            actionButton.setText(MyanmarFontUtil.localizeText(message.buttonText));
            actionButton.setOnClickListener(new ActionClickListener(this));
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean e0(MenuItem item) {
        // Home triggers the host's back handling, yet both paths return false, so the item is
        // never reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            v0().onBackPressed();
            return false;
        }
        return false;
    }

    /**
     * Left for subclasses to implement; nothing shown here calls it.
     */
    public abstract void showMessage(Message message);
}
