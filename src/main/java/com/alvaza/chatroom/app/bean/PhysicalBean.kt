package com.alvaza.chatroom.app.bean

/**
 * physical_time is the seconds left until the next power point.
 */
class PhysicalBean(val physicalStrength: Int?, val physical_time: Int?)
