package com.galmeto.im

/** Who is logged in to the IM, as the app knows it. */
interface UserinfoProvider {
    fun getUid(): String
    fun getNickName(): String
    fun getAvatar(): String
    fun getSign(): String
    fun getLevel(): Int
    fun getHost(): String
}
