package com.quararen.share

interface UAuthListener {
    fun onSuccess(uLoginBean: ULoginBean?)
    fun onError(errorCode: Int, msg: String?)
}
