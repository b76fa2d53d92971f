/*
 * Callback that receives either an RtaIsTargetBean result or a failure message.
 */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

interface RtaTargetCallback {

    fun onResult(bean: RtaIsTargetBean)
    fun onFailure(msg: String)

}
