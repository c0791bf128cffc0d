/*
 * Walks the app's startup chain one screen at a time and records each screen. start() brings up
 * the script server with the drug data, starts the process and the lifecycle providers, and
 * resolves the launcher intent. Each pass of the loop then builds the named activity, drains the
 * main looper, hands the activity to show, and takes its next started intent for the following
 * pass. show prints the texts that printTexts gathers from the decor view tree and draws that tree
 * into a numbered PNG.
 */
package com.fenlatec.saykyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appsscript.ScriptServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would (README: mvn test -Pstart): the stand-in server runs, the
 * manifest's providers are created, the launcher activity is launched and each activity it starts
 * is followed. Each screen's visible texts are printed and a PNG of it is saved in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // try-with-resources closes the server after the last screen, and also when building or
        // saving a screen throws.
        try (ScriptServer server = AppHost.startServer(AppHost.DRUGS)) {
            AppHost.startProcess();
            AppHost.startLifecycleProviders();
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Screen numbers start at 1 and appear in both the printed header and the file name; a
            // null intent ends the loop, either because the package has no launcher or because the
            // last activity started nothing.
            for (int screen = 1; intent != null; screen++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Draining the looper lets work posted during setup, such as a splash that
                // forwards at once, run before the screen is captured.
                ShadowLooper.idleMainLooper();
                show(activity, screen);
                // Each call removes one recorded intent, so when a screen starts several
                // activities only one of them is followed.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        String name = activity.getClass().getSimpleName();
        // The finished marker flags activities that already called finish by the time setup and
        // the looper drain are done.
        System.out.println("== Screen " + screen + ": " + name + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the decor view's layout, so the window must already be laid out;
        // Bitmap.createBitmap throws on a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + "-" + name + ".png");
        // mkdirs returns false when the directory already exists, so its result is ignored.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored by compress.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole and none of its texts print.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews as well, so their labels print too; views with
        // empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // Children are visited depth-first in their index order, which is also the order of the
        // printed texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
