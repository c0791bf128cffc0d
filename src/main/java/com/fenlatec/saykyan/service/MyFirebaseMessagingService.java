/*
 * Turns each incoming message into a system notification, and stores the string that h receives.
 * When the map from c() has entries, its known keys fill a Message. If save is true, the Message
 * is inserted into the database first, so the new row id rides on the message that the tap intent
 * carries. A tap opens MessageDetailActivity with the message as an extra when url is empty, and
 * otherwise a WebViewActivity intent for that url. When the map is empty and p() is non-null, a
 * simpler notification that opens MainActivity is posted instead.
 */
package com.fenlatec.saykyan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenlatec.saykyan.MainActivity;
import com.fenlatec.saykyan.R;
import com.fenlatec.saykyan.ui.message.MessageDetailActivity;
import com.fenlatec.webview.WebViewActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.common.data.FragmentSetup;
import app.db.dao.MessageDaoImpl;
import app.message.model.Message;
import app.message.db.MessageRepository;
import app.util.font.MyanmarFontUtil;

import f.a0.a.f.f_2;
import f.i.b.i_2;
import f.i.b.j_2;

import g.d.d.w.f0;

import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Posts at most one notification per call. When the map from c() is empty and p() is null,
     * nothing is saved or shown.
     */
    @Override
    public void f(f0 remoteMessage) {

        // Only messages with at least one key in c() build a notification here. A message that
        // also has p() posts this one notification only.
        if (remoteMessage.c().size() > 0) {

            // Each key missing from the map leaves that field as Message sets it by default. Keys
            // other than the nine read below are ignored.
            final Message message = new Message();
            if (remoteMessage.c().containsKey("title")) {
                message.title = remoteMessage.c().get("title");
            }
            if (remoteMessage.c().containsKey("body")) {
                message.body = remoteMessage.c().get("body");
            }
            if (remoteMessage.c().containsKey("summary")) {
                message.summary = remoteMessage.c().get("summary");
            }
            if (remoteMessage.c().containsKey("url")) {
                message.url = remoteMessage.c().get("url");
            }
            if (remoteMessage.c().containsKey("image_url")) {
                message.imageUrl = remoteMessage.c().get("image_url");
            }
            if (remoteMessage.c().containsKey("button_url")) {
                message.buttonUrl = remoteMessage.c().get("button_url");
            }
            if (remoteMessage.c().containsKey("button_text")) {
                message.buttonText = remoteMessage.c().get("button_text");
            }
            if (remoteMessage.c().containsKey("type")) {
                message.type = remoteMessage.c().get("type");
            }
            // save is true only for the text true in any case, so "TRUE" saves while "yes" or "1"
            // does not. Without the key, save keeps the Message default.
            if (remoteMessage.c().containsKey("save")) {
                message.save = "true".equalsIgnoreCase(remoteMessage.c().get("save"));
            }

            // Saving runs before the title and body pass through MyanmarFontUtil. The stored row
            // keeps the text as received, while the notification and the intent extra carry the
            // converted text.
            if (message.save) {
                MessageRepository messageRepository = new MessageRepository(this);
                // Only saved messages get a date, and it is the time of receipt.
                message.date = new Date();
                // Inserts the message inside a database transaction.
                MessageDaoImpl messageDao = (MessageDaoImpl) messageRepository.dao;
                messageDao.database.b();
                messageDao.database.c();
                // rowId is assigned only by a successful executeInsert. Any throw leaves the
                // method before message.id is set, so no unset value reaches it.
                long rowId;
                try {
                    f.y.b insertAdapter = messageDao.insertAdapter;
                    f_2 statement = insertAdapter.a();
                    try {
                        insertAdapter.d(statement, message);
                        rowId = statement.o.executeInsert();
                    } catch (Throwable e) {
                        // On failure the statement is handed to c before the exception is
                        // rethrown.
                        insertAdapter.c(statement);
                        throw e;
                    }
                    if (statement == insertAdapter.c) {
                        insertAdapter.a.set(false);
                    }
                    // l() is reached only when the insert did not throw, while g() in the finally
                    // block runs on both paths.
                    messageDao.database.l();
                } finally {
                    messageDao.database.g();
                }
                // In the detail-screen path, this row id travels inside the message extra on the
                // tap intent.
                message.id = rowId;
            }

            message.title = MyanmarFontUtil.localizeText(message.title);
            message.body = MyanmarFontUtil.localizeText(message.body);

            Intent intent;
            // TextUtils.isEmpty treats null and "" alike, so a message with no url key opens the
            // detail screen.
            if (TextUtils.isEmpty(message.url)) {
                int defaultValue = MessageDetailActivity.DEFAULT_VALUE;
                intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("MY_MESSAGE", message);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // A non-empty url opens the web view, titled with the converted title.
                intent = WebViewActivity.createIntent(this, message.url, message.title);
            }
            // Each notification gets its own request code, so it keeps its own extras; the pending
            // intent can be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            String channelId = getString(R.string.default_notification_channel_id);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // With no NotificationManager nothing is shown, though a saved message is already in
            // the database.
            if (notificationManager != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Both branches use the same channel id. Android keeps the settings of a
                    // channel that already exists, so whichever branch creates it first on a
                    // device fixes its importance, sound and lights.
                    NotificationChannel channel = new NotificationChannel(channelId, "Notification from Say Kyan", NotificationManager.IMPORTANCE_HIGH);
                    channel.setShowBadge(true);
                    channel.setBypassDnd(true);
                    AudioAttributes att = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();
                    channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, att);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }

                i_2 bigTextStyle = new i_2();

                // The e field gets the summary when one is present, and the body otherwise. For
                // example, an empty summary with body "Hi" gives "Hi".
                if (TextUtils.isEmpty(message.summary)) {
                    bigTextStyle.e = j_2.b(message.body);
                } else {
                    bigTextStyle.e = j_2.b(message.summary);
                }

                bigTextStyle.c = j_2.b(message.body);
                bigTextStyle.d = true;
                bigTextStyle.b = j_2.b(message.title);

                j_2 builder = new j_2(this, channelId);
                builder.v.icon = R.mipmap.ic_launcher;
                builder.t = 1;
                builder.n = true;
                builder.o = true;
                builder.d(message.title);
                builder.c(message.body);
                builder.e(Notification.FLAG_ONGOING_EVENT, false);
                builder.h = j_2.b(message.title);
                builder.h(bigTextStyle);
                builder.i = 100;
                builder.e(Notification.FLAG_AUTO_CANCEL, true);
                builder.f = pendingIntent;
                builder.v.when = System.currentTimeMillis();
                builder.j = Notification.PRIORITY_HIGH;
                builder.v.defaults = Notification.DEFAULT_ALL;
                // The OR keeps the bits already set in v.flags and adds FLAG_SHOW_LIGHTS.
                builder.v.flags = builder.v.flags | Notification.FLAG_SHOW_LIGHTS;

                // Casting the uptime to int keeps its low 32 bits. Messages arriving in different
                // milliseconds get different ids and so stack, while two in the same millisecond
                // share an id and the later replaces the earlier.
                long id = SystemClock.uptimeMillis();
                notificationManager.notify((int) id, builder.a());
            }
        }

        // Check if message contains a notification payload.
        else if (remoteMessage.p() != null) {

            f0.b notification = remoteMessage.p();
            // This tap intent always opens MainActivity with no extras, and like the other one it
            // can be sent only once.
            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), new Intent(this, MainActivity.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            j_2 builder = new j_2(this, channelId);
            builder.v.icon = R.mipmap.ic_launcher;
            builder.d(notification.a);
            builder.c(notification.b);
            builder.e(Notification.FLAG_AUTO_CANCEL, true);
            builder.g(defaultSoundUri);
            builder.f = contentIntent;

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Default importance and a red light apply only if this branch is the first to
                    // create the shared channel id.
                    NotificationChannel channel = new NotificationChannel(channelId, "Notification from Say Kyan", NotificationManager.IMPORTANCE_DEFAULT);
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }


                // The same int truncation of uptime is used here, so notifications get separate
                // ids unless they land in the same millisecond.
                long id = SystemClock.uptimeMillis();
                notificationManager.notify((int) id, builder.a());
            }
        }
    }


    /**
     * Saves the string that h receives under the key FIRE_BASE_TOKEN through
     * FragmentSetup.saveString.
     */
    @Override
    public void h(String s) {
        // Gain access to the default shared preferences object instance.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        FragmentSetup.saveString(this, "FIRE_BASE_TOKEN", s);
    }
}
