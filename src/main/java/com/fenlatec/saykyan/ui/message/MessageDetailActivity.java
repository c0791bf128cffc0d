package com.fenlatec.saykyan.ui.message;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenlatec.saykyan.R;

import app.download.intent.UpdateDataHandler;
import core.kit.common.message.Message;

import f.b.c.j_2;
import f.o.b.r;
import f.o.b.z;

/**
 * Shows a message that has no URL by hosting UpdateDataHandler inside the container view.
 */
public class MessageDetailActivity extends j_2 {

    public static final int DEFAULT_VALUE;

    @Override
    public void onBackPressed() {

        // Passes the back press on to the base activity's handler.
        s.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_message_detail);

        final Intent intent = getIntent();
        // The extra key has to match the one MessageManageFragment uses when it builds the intent.
        final Message pushMessage = intent.getParcelableExtra("MY_MESSAGE");

        r fragmentManager = n();
        z fragmentTransaction = new f.o.b.a(fragmentManager);

        Fragment fragment = new UpdateDataHandler();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MY_MESSAGE", pushMessage);
        // Passed as false, so the fragment does not treat its home button as a back action in this
        // host.
        bundle.putBoolean("HOME_BUTTON_TO_BACK", false);
        // Hands the arguments to the fragment.
        fragment.C0(bundle);

        // Puts the fragment into the container and commits the transaction.
        fragmentTransaction.g(R.id.container,fragment);
        fragmentTransaction.e();
    }

    static {
        // Used as a placeholder value only; no caller shown reads it for behaviour.
        DEFAULT_VALUE = 0;
    }
}
