/*
 * Builds the feed's click listener behind the adapter's interface. onAfterLongPress may be null,
 * which is what the feed passes.
 */
package com.talbevia.live.activity.main.dynamic.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.talbevia.live.activity.main.dynamic.viewmodel.SimpleDynamicVm

object CreateDynamicAdapter {
    /**
     * lifecycle and viewModel swap places on the way to DynamicClickListener.
     */
    fun createClickListener(
        context: Context,
        lifecycle: Lifecycle,
        viewModel: SimpleDynamicVm,
        fragmentManager: FragmentManager,
        onAfterLongPress: (() -> Unit)?
    ): SimpleDynamicAdapter.OnDynamicClickListener =
        DynamicClickListener(context, viewModel, lifecycle, fragmentManager, onAfterLongPress)
}
