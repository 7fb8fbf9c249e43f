/*
 * A main-screen page that is just a TitlePageFragment with its title.
 */
package com.talbevia.live.activity.main.mine

import com.talbevia.live.activity.main.TitlePageFragment

class MineFragment : TitlePageFragment("我的")
