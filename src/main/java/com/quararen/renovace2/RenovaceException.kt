package com.quararen.renovace2

/** A server answer whose code is not 200. */
class RenovaceException(val code: Int, override val message: String?) : Exception(message)
