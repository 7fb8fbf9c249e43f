package com.talbevia.live.utils

import androidx.lifecycle.Lifecycle
import com.galmeto.base.LifeCircleCall

/** A LifeCircleCall bound to a Lifecycle itself. */
class LifecycleCall<T>(lifecycle: Lifecycle, call: (T) -> Unit) : LifeCircleCall<T>(lifecycle, Call(call))
