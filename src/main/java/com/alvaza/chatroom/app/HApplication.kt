package com.alvaza.chatroom.app

import android.app.Application
import android.content.Context

class HApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
    }
}
