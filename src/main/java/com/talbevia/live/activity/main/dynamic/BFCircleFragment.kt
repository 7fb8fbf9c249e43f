/*
 * Shows the moments feed in a plain RecyclerView. Each view creation builds a SimpleDynamicAdapter
 * wired to CreateDynamicAdapter's click listener, binds it to the shared view model's moment list
 * and starts a load.
 */
package com.talbevia.live.activity.main.dynamic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevia.live.activity.main.dynamic.adapter.CreateDynamicAdapter
import com.talbevia.live.activity.main.dynamic.adapter.SimpleDynamicAdapter
import com.talbevia.live.activity.main.dynamic.viewmodel.SimpleDynamicVm

/** The "书友圈" tab: the moments feed. */
class BFCircleFragment : Fragment() {
    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity share one
     * SimpleDynamicVm and its list.
     */
    private val vm by lazy { ViewModelProvider(requireActivity()).get(SimpleDynamicVm::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = SimpleDynamicAdapter(
            CreateDynamicAdapter.createClickListener(requireContext(), lifecycle, vm, childFragmentManager, null)
        )
        // Tied to viewLifecycleOwner, so only the adapter of the current view gets updates.
        vm.momentsLiveData.observe(viewLifecycleOwner) { adapter.moments = it }
        vm.loadMoments()
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
