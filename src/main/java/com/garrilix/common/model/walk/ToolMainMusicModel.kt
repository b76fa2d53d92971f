package com.garrilix.common.model.walk

/** The music list (mainMusic). */
class ToolMainMusicModel {
    data class Result(val ylist: List<Ylist> = emptyList()) {
        /** One track: mb3Txt1 its name, mb3Txt2 a line about it, mb3 the audio URL, mb3Img1 the cover. */
        data class Ylist(
            val mb3Txt1: String = "",
            val mb3Txt2: String = "",
            val mb3: String = "",
            val mb3Img1: String = ""
        )
    }
}
