/*
 * A main-screen page that is just a TitlePageFragment with its title.
 */
package com.talbevia.live.activity.main.makefriend

import com.talbevia.live.activity.main.TitlePageFragment

class MakeFriendFragment : TitlePageFragment("交友")
