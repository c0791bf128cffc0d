/*
 * An App Startup initializer that installs Timber's debug tree when run; its empty dependency list
 * means no other initializer must run first.
 */
package com.fenlatec.saykyan.initializers

import android.content.Context
import androidx.startup.Initializer
import timber.log.Timber

/** Plants a debug tree for logging. */
class TimberInitializer() : Initializer<Unit> {
    override fun create(context: Context) {
        Timber.plant(Timber.DebugTree())
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }
}
