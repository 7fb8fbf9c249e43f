package com.quararen.share

enum class Platform {
    Wechat, QQ, Facebook
}
