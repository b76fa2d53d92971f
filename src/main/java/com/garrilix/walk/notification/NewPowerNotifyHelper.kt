/*
 * Shows a dismissible custom notification with battery level, temperature and an estimated time,
 * built from BatteryUtils readings. A single instance comes from SingletonHolder. Construction
 * creates the channel, the tap intent and the Notification once. Each refresh call builds new
 * RemoteViews and attaches them to that Notification. It fills in the views and reposts the
 * notification under a fixed id. The charging and discharging branches both set the same hour and
 * minute views, and a full charge hides all four.
 */
package com.garrilix.walk.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.garrilix.common.app.App
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.walk.R
import com.garrilix.walk.utils.BatteryUtils
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

class NewPowerNotifyHelper private constructor(private val context: Context) {

    private val channelId = App.mApp.packageName
    private val notificationId = "60054".toInt()
    private var notificationManager: NotificationManager? = null
    private var notification: Notification? = null

    private var remoteViews: RemoteViews? = null

    init {
        buildNotification()
    }

    private fun updateTimeLeftViews(views: RemoteViews, context: Context) {
        // Estimated remaining minutes: 12.2 per percent of battery
        val timeLeft =
            BatteryUtils.getBatteryLevel(context) * 12.2
        // With a 50% level, 50 × 12.2 = 610 minutes, which gives 10 hours here and 610 % 60 = 10
        // minutes below.
        val timeLeftHour = floor(timeLeft / 60).toInt()
        // toInt drops the fraction before the modulo, so 45% gives 549.0, which is 9 hours and 9
        // minutes.
        val timeLeftMinute = timeLeft.toInt() % 60

        // Below 60 minutes the hour views are hidden. For example, 4% gives 48.8, shown as 48
        // minutes only.
        if (timeLeftHour <= 0) {
            views.setViewVisibility(R.id.hourTv, View.GONE)
            views.setViewVisibility(R.id.hour, View.GONE)
        } else {
            views.setViewVisibility(R.id.hourTv, View.VISIBLE)
            views.setViewVisibility(R.id.hour, View.VISIBLE)
            views.setTextViewText(R.id.hourTv, timeLeftHour.toString() + "")
        }
       // Minute views are shown explicitly because the fully charged branch of refresh hides
       // them.
       views.setViewVisibility(R.id.minuteTv, View.VISIBLE)
        views.setViewVisibility(R.id.minute, View.VISIBLE)
        views.setTextViewText(R.id.minuteTv, timeLeftMinute.toString() + "")
    }

    /**
     * The suppression covers the builder's restricted mContext field, which is used to decode the
     * large icon.
     */
    @SuppressLint("RestrictedApi")
    private fun buildNotification(): Notification? {
        // Built only once. Later refresh calls swap in fresh RemoteViews and repost this
        // notification.
        if (notification == null) {
            // The channel id is the package name, and its low importance keeps the notification
            // silent.
            val notificationChannel = NotificationChannel(
                channelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.description = "description"
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager?.createNotificationChannel(notificationChannel)
            // A tap opens the app's own launcher activity.
            val pendingIntent = PendingIntent.getActivity(
                context,
                (Math.random() * 1000).toInt() + 1,
                context.packageManager.getLaunchIntentForPackage(context.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

           if (remoteViews==null){
               remoteViews = RemoteViews(
                   context.packageName,
                   R.layout.new_notice_power_view_layout
               )
           }


            val builder = NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(R.mipmap.ic_launcher)
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        mContext.resources,
                        R.mipmap.ic_launcher
                    )
                )
                setContentTitle("")
                setContentText("")

                setOngoing(false)
                setShowWhen(false)
                // The notification is not ongoing and auto-cancels on tap, so the user can dismiss
                // it until the next refresh posts it again.
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                setCustomContentView(remoteViews)
                setCustomBigContentView(remoteViews)
            }
            notification = builder.build()
        }
        return notification
    }

    private fun updateChargeTimeViews(views: RemoteViews, context: Context) {
        // Estimated charging minutes: 1.5 per missing percent
        val chargingTime =
            (BatteryUtils.getBatteryScale(context) - BatteryUtils.getBatteryLevel(context)) * 1.5

        // With scale 100 and level 20, 80 × 1.5 = 120 minutes, giving 2 hours and 0 minutes. Level
        // 70 gives 45 minutes, so the hour views are hidden.
        val chargingTimeHour = floor(chargingTime / 60).toInt()
        val chargingTimeMinute = chargingTime.toInt() % 60
        if (chargingTimeHour <= 0) {
            views.setViewVisibility(R.id.hourTv, View.GONE)
            views.setViewVisibility(R.id.hour, View.GONE)
        } else {
            views.setViewVisibility(R.id.hourTv, View.VISIBLE)
            views.setViewVisibility(R.id.hour, View.VISIBLE)
            views.setTextViewText(R.id.hourTv, chargingTimeHour.toString() + "")
        }
        views.setViewVisibility(R.id.minuteTv, View.VISIBLE)
        views.setViewVisibility(R.id.minute, View.VISIBLE)
        views.setTextViewText(R.id.minuteTv, chargingTimeMinute.toString() + "")
    }


    private fun formatOneDecimal(value: Double): String {

        return try {

            val doubleValue = String.format(Locale.ROOT, "%.1f", value).toDouble()
            // Whole values lose their ".0", so 36.04 rounds to 36.0 and is returned as "36". Any
            // formatting or parsing exception returns the fixed "35.0".
            if ((doubleValue.roundToInt() - doubleValue).equals(0.0)) {
                doubleValue.toInt().toString()
            } else doubleValue.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            "35.0"
        }
    }

    fun refresh() {
        // A new RemoteViews is built each time, so actions recorded by earlier refresh calls do
        // not pile up on one instance.
        remoteViews = RemoteViews(context.packageName, R.layout.new_notice_power_view_layout)
        // The views are assigned straight onto the Notification built in init, so no builder run
        // is needed for each update.
        notification?.contentView = remoteViews
        notification?.bigContentView = remoteViews
        if (remoteViews != null) {
            val context = this.context
            remoteViews?.run {

                val batteryLevel = BatteryUtils.getBatteryLevel(context)
                // The raw reading is divided by 10, so a value of 365 is shown as 36.5.
                val batteryTemperature =
                    BatteryUtils.getBatteryTemperature(context).toDouble() / 10
                setTextViewText(R.id.batteryTv, "$batteryLevel%")
                setTextViewText(
                    R.id.temperatureTv,
                    context.getString(
                        R.string.notice_battery_temperature,
                        formatOneDecimal(batteryTemperature)
                    )
                )

                if (BatteryUtils.isCharging(context)) {
                    // Charging at 100% shows the completion label and hides every hour and minute
                    // view instead of showing an estimate.
                    if (batteryLevel < 100) {
                        setTextViewText(R.id.desTv, "充电剩余")
                        updateChargeTimeViews(this, context)
                    } else {
                        setTextViewText(R.id.desTv, "充电已完成")
                        setViewVisibility(R.id.hour, View.GONE)
                        setViewVisibility(R.id.minuteTv, View.GONE)
                        setViewVisibility(R.id.minute, View.GONE)
                        setViewVisibility(R.id.hourTv, View.GONE)
                    }
                } else {
                    setTextViewText(R.id.desTv, "可用时间")
                    updateTimeLeftViews(this, context)
                }
            }
        }
        if (notification != null) {
            // Posting with the same notificationId replaces the shown notification rather than
            // adding a new one.
            notificationManager?.notify(notificationId, notification!!)
        }
    }

    /**
     * The companion gives access to the shared instance through SingletonHolder, built with the
     * private constructor reference and a Context.
     */
    companion object :
        SingletonHolder<NewPowerNotifyHelper, Context>(::NewPowerNotifyHelper)

}
