// Stand-in for what the kotlin-android-extensions plugin generates for activity_main; the plugin
// no longer runs. The same accessors, through findViewById.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talbevia.live.R

val Activity.bNvMainTab: BottomNavigationView get() = findViewById(R.id.bNvMainTab)
val Activity.mainPager: ViewPager get() = findViewById(R.id.mainPager)
