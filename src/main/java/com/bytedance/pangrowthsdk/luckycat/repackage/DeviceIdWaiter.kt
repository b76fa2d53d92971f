/*
 * Wakes waiting threads once AppLog has a device id. The companion object registers itself as an
 * AppLog data observer when it is initialized. Each id-loaded callback ignores its arguments and
 * re-reads the device id from AppLog. Once that id is non-empty, the observer unregisters itself
 * and signals every thread awaiting the shared condition of the shared lock.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage

import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock

class DeviceIdWaiter : IdWaiter {
    companion object DidObserver: IDataObserver {
        override fun onIdLoaded(deviceId: String?, installId: String?, ssid: String?) {
            notifyIfReady()
        }

        override fun onRemoteIdGet(
            success: Boolean,
            deviceId: String?,
            installId: String?,
            ssid: String?,
            bdDid: String?,
            idA: String?,
            idB: String?
        ) {
        }

        override fun onRemoteConfigGet(isSuccess: Boolean, config: JSONObject?) {
        }

        override fun onRemoteAbConfigGet(isNewUser: Boolean, ab_config: JSONObject?) {

        }

        override fun onAbVidsChange(vids: String?, extVids: String?) {

        }

        // Wakes the threads waiting on [condition] once a device id is available
        private fun notifyIfReady() {
            val did = AppLog.getDid()
            val legal = did.isNotEmpty()
            if (!legal) return
            // After unregistering, later id callbacks no longer reach this observer, so the signal
            // is sent at most once per registration.
            AppLog.removeDataObserver(this)
            // A ReentrantLock condition can only be signalled while the lock is held, so signalAll
            // sits between lock and unlock.
            lock.lock()
            try {
                condition.signalAll()
            } catch (e:Exception){
            }
            lock.unlock()


        }

        init {
            Log.d("Wait4DidInterceptor","init")
            AppLog.addDataObserver(this)
        }

        val lock = ReentrantLock()
        val condition = lock.newCondition()

    }
}
