package com.quararen.ut.helper

import java.util.concurrent.atomic.AtomicInteger

/** Hands out request codes that no other caller gets. */
object RequestCodeCreator {
    private val next = AtomicInteger(0x100)

    @JvmStatic
    fun generate(): Int = next.getAndIncrement()
}
