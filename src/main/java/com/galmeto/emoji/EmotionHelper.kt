package com.galmeto.emoji

/** The emoji that chat text names as [name]. */
class EmotionHelper private constructor() {
    val emotions = LinkedHashMap<String, String>()

    fun init() {
        if (emotions.isNotEmpty()) return
        listOf("微笑" to 0x1F642, "大笑" to 0x1F604, "流泪" to 0x1F62D, "爱心" to 0x2764, "点赞" to 0x1F44D)
            .forEach { (name, code) -> emotions["[$name]"] = String(Character.toChars(code)) }
    }

    companion object {
        private val instance = EmotionHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
