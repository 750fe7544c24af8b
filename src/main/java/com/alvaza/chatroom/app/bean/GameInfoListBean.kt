/*
 * Wraps one question; gameInfo may be null and callers must check.
 */
package com.alvaza.chatroom.app.bean

class GameInfoListBean(val gameInfo: GameInfoBean?)
