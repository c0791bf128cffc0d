/*
 * Shows messages as cards in a RecyclerView. The constructor measures the real screen width once
 * and derives cardWidth from it. Each bind uses that width as the thumbnail height, loads the
 * image, localizes the title and summary, formats the date, and attaches a MessageClickListener
 * carrying the row position. Clicks come back through onMessageClick, which looks the message up
 * in the same list and hands it to the listener's host.
 */
package app.ui.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.saykyan.R;

import g.b.a.h_2;
import g.b.a.i_2;
import g.b.a.m.u.k_2;
import g.b.a.m.w.c.l_2;
import g.b.a.m.w.c.q;

import java.util.List;

import l.c.a.c_2;

import app.core.message.model.Message;
import app.core.message.ui.MessageItemListener;
import app.util.font.MyanmarFontUtil;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ItemClickListener listener;
    public final int cardWidth;
    public List<Message> messages;

    public MessageListAdapter(Context context, List<Message> messages, ItemClickListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics gives the full display size including system bars. For example, a
        // 1080-pixel-wide screen gives 1080 / 1.618... = 667.49, which the int cast below
        // truncates to a cardWidth of 667.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // screen width divided by the golden ratio
        cardWidth = (int) (metrics.widthPixels / 1.6180339887498);
    }

    @Override
    public long getItemId(int position) {
        // The message's id is a Long and is unboxed here, so a message whose id is null throws
        // instead of returning an item id.
        return messages.get(position).id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same large layout, so viewType plays no part.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_list_large, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MessageViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MessageViewHolder) holder).populate(cardWidth, context, position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    void onMessageClick(int position) {
        Message message = messages.get(position);
        // unboxing fails when the read flag is unset
        message.read.booleanValue();
        // With a null listener the click does nothing after the read-flag access. Otherwise the
        // listener must be a MessageItemListener, or the cast throws.
        if (listener != null) {
            ((MessageItemListener) listener).host.openMessage(message);
        }
    }

    public interface ItemClickListener {
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        final MessageListAdapter adapter;
        public ImageView thumbnail;
        public TextView title;
        public TextView summary;
        public CardView cardView;
        public TextView date;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // Holding the enclosing adapter lets MessageClickListener reach onMessageClick through
            // the holder.
            adapter = MessageListAdapter.this;
            this.thumbnail = itemView.findViewById(R.id.img_thumbnail);
            this.title = itemView.findViewById(R.id.tv_title);
            this.summary = itemView.findViewById(R.id.tv_summary);
            this.cardView = itemView.findViewById(R.id.card_view);
            this.date = itemView.findViewById(R.id.tv_date);
        }

        void populate(int width, Context context, int position) {
            Message message = adapter.messages.get(position);

            // A null or empty imageUrl hides the thumbnail with GONE, so it takes no space in the
            // card.
            if (!TextUtils.isEmpty(message.imageUrl)) {
                thumbnail.setVisibility(View.VISIBLE);
                // The thumbnail height is set to the width argument, cardWidth, for example 667
                // pixels on a 1080-wide screen.
                thumbnail.getLayoutParams().height = width;
                i_2 requestManager = g.b.a.b.d(context);
                g.b.a.q.a request = (h_2) ((h_2) ((h_2) new h_2(requestManager.n, requestManager, Drawable.class, requestManager.o)
                        .F(message.imageUrl).g(R.drawable.loading_image))
                        .k(500, 310)).H(0.5F).f(k_2.a_4);
                g.b.a.q.a transformed = request.u(l_2.a, new q());
                transformed.L = true;
                ((h_2) ((h_2) transformed).l(R.drawable.loading_image)).E(thumbnail);
            } else {
                thumbnail.setVisibility(View.GONE);
            }
            title.setText(MyanmarFontUtil.localizeText(message.title));
            summary.setText(MyanmarFontUtil.localizeText(message.summary));
            String messageDate = new c_2().b(message.createdTime);
            date.setText(messageDate);

            // A fresh listener is attached on every bind, so a recycled holder reports the
            // position of the row it now shows.
            cardView.setOnClickListener(new MessageClickListener(this, position));
        }
    }
}
