package com.quararen.share

/** What a sign-in platform tells of its user. */
class ULoginBean {
    var uid: String? = null
    var openid: String? = null
    var unionid: String? = null
    var name: String? = null
    var headimgurl: String? = null
    var sex: String? = null
}
