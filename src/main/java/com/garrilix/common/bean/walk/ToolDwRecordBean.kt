package com.garrilix.common.bean.walk

/** A drink the user may pick: its icon, name and serving in ml; isSelect marks the picked one. */
data class ToolDwRecordBean(
    val dwIcon: Int,
    val dwName: String,
    var dwCount: Int,
    val dwTime: String,
    val dwId: Int
) {
    var isSelect = false
}
