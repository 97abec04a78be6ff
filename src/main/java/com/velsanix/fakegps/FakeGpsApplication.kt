package com.velsanix.fakegps

import android.app.Application
import io.realm.Realm

/** Opens the record store before any screen or service uses it. */
class FakeGpsApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
    }
}
