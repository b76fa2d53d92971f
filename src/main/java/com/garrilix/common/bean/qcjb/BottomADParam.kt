package com.garrilix.common.bean.qcjb

/**
 * What a popup asks of its bottom ad slot: whether to show one, the scene name it is reported
 * under, and an extra value passed along with it.
 */
data class BottomADParam(
    val isShow: Boolean,
    val scene: String,
    val extra: String
)
