package com.talbevia.live.utils

import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Keeps the bottom tabs and the pager in step, item index = page index. The interceptor sees the
 * index of a tab about to be selected and blocks it by returning true; onSelected follows each
 * selected item.
 */
class BnvVpMediator(
    private val bnv: BottomNavigationView,
    private val pager: ViewPager,
    private val onSelected: (MenuItem) -> Unit
) {
    private var interceptor: ((Int) -> Boolean)? = null

    fun setBeforeSelectInterceptor(interceptor: (Int) -> Boolean) {
        this.interceptor = interceptor
    }

    fun attach() {
        bnv.setOnNavigationItemSelectedListener { item ->
            val index = (0 until bnv.menu.size()).first { bnv.menu.getItem(it) == item }
            if (interceptor?.invoke(index) == true) return@setOnNavigationItemSelectedListener false
            pager.currentItem = index
            onSelected(item)
            true
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                bnv.menu.getItem(position).isChecked = true
            }
        })
    }
}
