/*
 * Sets up analytics, push messaging, preferences, local storage, fonts and a connectivity receiver
 * when the process starts, and records whether this launch is a fresh install or an update. In
 * onCreate, the shared companion context and logger are set before the steps that read them:
 * AppPreferences, Paper, MoEngage setup and logFacebookEvent. getDefaultTracker and
 * getMoEngageInstance create their instance on first call and are synchronized. The companion
 * fields hold process-wide state that callers reach statically.
 */
package com.app.EdugorillaTest1.Application

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate

import com.app.EdugorillaTest1.Helpers.AppPreferences
import com.app.EdugorillaTest1.Helpers.InternetConnection
import com.app.EdugorillaTest1.R
import com.app.EdugorillaTest1.Services.CustomNonMoEngagePushReceivedListener
import com.belrozo.videobox.VideoBoxApplication
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus
import com.moengage.firebase.MoEFireBaseHelper

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.paperdb.Paper

import java.util.Date
import java.util.Locale

class AppController : VideoBoxApplication() {
    @JvmField
    var moEngage: MoEngage? = null
    /**
     * Builds the MoEngage instance from the app ID string resource and initialises the SDK with
     * it; it reads the companion context, so it must run after onCreate assigns it.
     */
    private fun intializeMoEngage() {
        moEngage = MoEngage.Builder(this, getString(R.string.moEngage_APP_ID))
                .build()
        MoEngage.initialise(moEngage!!)
        // Receives pushes that do not come from MoEngage
        MoEFireBaseHelper.getInstance().addNonMoEngagePushListener(CustomNonMoEngagePushReceivedListener(context))
    }

    // Google Analytics Code Starts Here//
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        // The tracker is created once and then reused; sAnalytics must already be set by onCreate
        // or the non-null assertion throws, and @Synchronized stops two threads from each creating
        // a tracker.
        if (sTracker == null) {
            sTracker = sAnalytics!!.newTracker(R.xml.global_tracker)
            sTracker!!.enableExceptionReporting(true)
            sTracker!!.enableAdvertisingIdCollection(true)
        }
        return sTracker
    }

    // Google Analytics Code Ends Here//

    /////  onCreate() method ////
    override fun onCreate() {
        super.onCreate()
        // Set early so that logFacebookEvent, which asserts logger is non-null, works when the
        // first-open event is logged further down.
        logger = AppEventsLogger.newLogger(this)

        // Create the notification channel once
        createNotificationChannel()

        // Get Device language
        Locale.getDefault().language
        // Assigned before the lifecycle listener, AppPreferences and Paper, all of which read the
        // companion context.
        context = this
        setupActivityListener()

        // Initialize google analytics and facebook
        sAnalytics = GoogleAnalytics.getInstance(this)
        AppEventsLogger.activateApp(this)


        // initialize app preferences
        AppPreferences.initialize(context)
        AppPreferences.setCountRemindLater()

        Paper.init(context)

        // for online/offline intializing
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // The receiver stays registered for the life of the process, and both Wi-Fi state and
        // connectivity broadcasts are delivered to InternetConnection.
        registerReceiver(InternetConnection(), intentFilter)

        // font and style setup
        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/roboto_regular.ttf").setFontAttrId(R.attr.fontPath).build()))
                .build())

        /// MoEngage Initialize
        intializeMoEngage()


        // App First Opened Check
        val appStatPref = applicationContext.getSharedPreferences("appStats", Context.MODE_PRIVATE)
        val editor = appStatPref.edit()
        // A missing key defaults to true, so only the first launch after install takes this
        // branch; it then stores false, sending later launches to the else branch.
        if (appStatPref.getBoolean("first_install", true)) {
            MoEHelper.getInstance(applicationContext).setAppStatus(AppStatus.INSTALL)

            // sets preference is not first time install
            editor.putBoolean("first_install", false)
            // Storing the current version code here means the next launch's comparison finds no
            // change and reports no update.
            editor.putInt("last_app_version_code", 143)
            editor.apply()
            val eventParameters = Bundle()
            logFacebookEvent(eventParameters, "first_open")

            // MoEngage event
            val firstOpenGtmParams = Properties()
            firstOpenGtmParams.addAttribute("firstOpenDate", Date())
            firstOpenGtmParams.addAttribute("app_name", getString(R.string.app_name))
            firstOpenGtmParams.addAttribute("app_package", packageName)
            MoEHelper.getInstance(applicationContext).trackEvent("first_open", firstOpenGtmParams)
        } else {
            // Example: a stored value of 142 against 143 sets UPDATE status and writes 143, and
            // the next launch sees equal values and does nothing; an absent key reads as 0.
            val lastKnownAppVersion = appStatPref.getInt("last_app_version_code", 0)
            val currentAppVersion = 143
            if (lastKnownAppVersion != currentAppVersion) {
                MoEHelper.getInstance(applicationContext).setAppStatus(AppStatus.UPDATE)
                editor.putInt("last_app_version_code", 143)
                editor.apply()
            }
        }
    }

    /**
     * To create a Notification Channel
     */
    private fun createNotificationChannel() {
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, "Sticky notification", importance)
            // A null sound makes notifications on this channel silent.
            channel.setSound(null, null)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Toggle Screen shot Security
     */
    private fun setupActivityListener() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // FLAG_SECURE blocks screenshots and screen recording of the window; it is applied
                // to each activity as it is created unless the package name equals this literal.
                if (context.packageName != "com.app.testseries.demosite5") activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @Synchronized
    fun getMoEngageInstance(): MoEngage? {
        // Covers a call made before onCreate has run intializeMoEngage.
        if (moEngage == null) {
            intializeMoEngage()
        }
        return moEngage
    }

    companion object {
        const val CHANNEL_ID = "eg_sticky_notification"
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        @JvmField
        var sTracker: Tracker? = null
        @JvmField
        var sAnalytics: GoogleAnalytics? = null
        @JvmField
        var logger: AppEventsLogger? = null

        init {
            // Runs once when the companion is loaded, before any activity inflates vector
            // drawables from resources.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        @JvmStatic
        fun logFacebookEvent(eventParameters: Bundle, eventName: String?) {
            // Writes four fixed keys into the caller's bundle, overwriting any same-named entries;
            // it needs both context and logger set, so it works only after onCreate.
            eventParameters.putString("Platform", "android")
            eventParameters.putString("AppName", context.getString(R.string.app_name))
            eventParameters.putString("AppPackage", context.packageName)
            eventParameters.putString("Date", Date().toString())
            logger!!.logEvent(eventName, eventParameters)
        }
    }
}
