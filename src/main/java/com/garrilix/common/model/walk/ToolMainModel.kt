package com.garrilix.common.model.walk

/** The tools' home list (toolMain): each entry opens a tool by its id. */
class ToolMainModel {
    data class Result(val shList: List<Sh> = emptyList()) {
        /** One tool: id 1 decide, 2 BMI, 3 music, 4 birthday password; t1 title, t2 text, t3 button. */
        data class Sh(
            val id: Int = 0,
            val t1: String = "",
            val t2: String = "",
            val t3: String = "",
            val img: String = ""
        )
    }
}
