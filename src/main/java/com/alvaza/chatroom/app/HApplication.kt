/*
 * Stores itself as the shared context before anything reads it, then initialises EmojiCompat.
 */
package com.alvaza.chatroom.app

import android.app.Application
import android.content.Context
import androidx.emoji.text.EmojiCompat
import standin.emoji.StandInEmojiConfig

class HApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        EmojiCompat.init(StandInEmojiConfig())
    }

    companion object {
        /**
         * lateinit: reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }
}
