/*
 * A main-screen page that is just a TitlePageFragment with its title.
 */
package com.talbevia.live.activity.main.live

import com.talbevia.live.activity.main.TitlePageFragment

class LiveMainFragment : TitlePageFragment("直播")
