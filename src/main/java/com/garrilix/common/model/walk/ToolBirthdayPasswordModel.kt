/*
 * Holds the parsed birthday-password answer; every field defaults to null, so a missing key leaves
 * null.
 */
package com.garrilix.common.model.walk

/** The password of one birthday (birthdayPassword): d_list holds its sections. */
class ToolBirthdayPasswordModel {
    /**
     * d_list stays null when the answer lacks that object, so check it before reading any section.
     */
    data class Result(val d_list: BirthdayPassword? = null) {
        data class BirthdayPassword(
            val title: String? = null,
            val description: String? = null,
            val lucky: String? = null,
            val suggest: String? = null,
            val celebrity: String? = null,
            val tarot: String? = null,
            val aphorism: String? = null,
            val advantage: String? = null,
            val disadvantage: String? = null
        )
    }
}
