/*
 * An App Startup initializer whose create step does nothing and which declares no other
 * initializers as dependencies.
 */
package com.fenlatec.saykyan.initializers

import android.content.Context
import androidx.startup.Initializer

class StrictModeInitializer() : Initializer<Unit> {
    override fun create(context: Context) {
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }
}
