package com.alvaza.chatroom.app.bean

/**
 * timing_now and timing_end are the server's current time and the pot's end time.
 */
class SavingPotBean(val red_packet_coin: Int?, val timing_now: Long?, val timing_end: Long?)
