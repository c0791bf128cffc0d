/*
 * Decides how a tapped message opens. A message without a URL goes to MessageDetailActivity, with
 * the message passed as the MY_MESSAGE extra. A message with a URL opens in WebViewActivity with
 * its title.
 */
package com.fenlatec.saykyan.ui.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenlatec.saykyan.R;
import com.fenlatec.webview.WebViewActivity;

import core.kit.common.message.Message;
import core.kit.common.ui.MessageListFragment;

public class MessageManageFragment
    extends MessageListFragment {

    @Override
    public void openMessage(Message myMessage) {

        Intent intent;
        final String url = myMessage.url;
        // TextUtils.isEmpty counts both a null and an empty url as no link, so either case shows
        // the message detail screen.
        if (TextUtils.isEmpty(url)) {

            final Context requireContext = w0();
            final int defaultValue = MessageDetailActivity.DEFAULT_VALUE;
            intent = new Intent(requireContext, MessageDetailActivity.class);
            intent.putExtra("MY_MESSAGE", myMessage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else {

            final Context requireContext = w0();
            intent = WebViewActivity.createIntent(requireContext, url, myMessage.title);
        }
        // Both branches end up with FLAG_ACTIVITY_NEW_TASK before the activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        v0().startActivity(intent);
    }

    @Override
    public int getEmptyIconResId() {
        return R.drawable.empty_message;
    }
}
