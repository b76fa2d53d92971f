package com.garrilix.common.model.callshow

import java.io.Serializable

/**
 * One page of a category's videos (videoTypeList): retcode "2000" means the page is past the end.
 */
class VideoTypeListBean {
    data class Result(val data: Data = Data()) {
        data class Data(val retcode: String = "", val data: List<Data_2> = emptyList()) {
            /** One video: its name, its likes (in ten thousands), its cover and its URL. */
            data class Data_2(
                val nm: String = "",
                val store_num: String = "",
                val pvurl: String = "",
                val url: String = ""
            ) : Serializable
        }
    }
}
