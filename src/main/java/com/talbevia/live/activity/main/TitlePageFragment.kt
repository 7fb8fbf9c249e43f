/*
 * Builds its whole view in code as a TextView that shows the constructor's title, centered within
 * the page. No layout is inflated and the container is not used.
 */
package com.talbevia.live.activity.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** A tab page that shows its title. */
open class TitlePageFragment(private val title: String) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = title
            gravity = Gravity.CENTER
        }
}
