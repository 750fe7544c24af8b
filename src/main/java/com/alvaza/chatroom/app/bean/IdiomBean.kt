package com.alvaza.chatroom.app.bean

/**
 * An idiom on the grid: proverb holds its characters, position the index of the missing one,
 * coordinatesIndex where it crosses the other idiom.
 */
class IdiomBean(
    val proverb: MutableList<String>?,
    val position: Int?,
    var coordinatesIndex: Int?,
    val isVertical: Boolean
)
