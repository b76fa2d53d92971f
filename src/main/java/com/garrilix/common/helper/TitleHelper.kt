package com.garrilix.common.helper

/**
 * Page titles for the title bar.
 */
object TitleHelper {

    private const val MAX_LENGTH = 10

    /** Titles longer than ten characters are cut to ten and end with "…". */
    @JvmStatic
    fun format(title: String): String =
        if (title.length > MAX_LENGTH) title.substring(0, MAX_LENGTH) + "…" else title
}
