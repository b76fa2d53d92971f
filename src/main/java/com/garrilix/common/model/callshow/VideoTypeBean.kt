package com.garrilix.common.model.callshow

/** The video categories (getVideoType): data.data.cols, each with its id (targetid) and name. */
class VideoTypeBean {
    data class Result(val data: Data = Data()) {
        data class Data(val data: Cols = Cols())

        data class Cols(val cols: List<Col> = emptyList())

        data class Col(val targetid: String = "", val name: String = "")
    }
}
