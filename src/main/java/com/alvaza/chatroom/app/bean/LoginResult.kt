/*
 * Login data: access token and device id, both nullable.
 */
package com.alvaza.chatroom.app.bean

class LoginResult(val access_token: String?, val user_device_id: String?)
