/*
 * Callback pair that reports either a WithdrawResult or an error message.
 */
package unnamed

import com.garrilix.common.bean.walk.WithdrawResult

interface WithdrawCallback {
    fun onWithdrawResult(data: WithdrawResult)
    fun onError(error: String)
}
