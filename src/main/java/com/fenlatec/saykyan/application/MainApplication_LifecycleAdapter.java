/*
 * Maps each lifecycle event to at most one handler on the stored application: stop goes to the
 * background handler and start to the foreground one. Every other event, and the any-event pass,
 * returns without a call.
 */
package com.fenlatec.saykyan.application;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches lifecycle ON_STOP and ON_START events to {@link MainApplication}.
 */
public class MainApplication_LifecycleAdapter implements GeneratedAdapter {
  public final MainApplication application;

  public MainApplication_LifecycleAdapter(MainApplication application) {
    this.application = application;
  }

  @Override
  public void callMethods(
      LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;

    // The any-event pass has nothing to call here, so it returns before the event checks.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // A present logger approves a given name and call type only once, which keeps the method
      // from running twice under the same logger. Without a logger, the call always goes through.
      if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
        application.onAppBackgrounded();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
        application.onAppForegrounded();
      }
      return;
    }
  }

}
