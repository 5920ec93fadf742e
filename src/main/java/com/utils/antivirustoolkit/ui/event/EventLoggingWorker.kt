/*
 * Background work that reads a screen, a section and a counter from its input data and logs the
 * counter as quantity to Firebase Analytics, but only when both strings are non-empty and the
 * counter is present.
 */
package com.utils.antivirustoolkit.ui.event

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

class EventLoggingWorker (context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {


    override fun doWork(): Result {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

        val screenTo = inputData.keyValueMap["exit_screen"] as String?
        val sectionTo = inputData.keyValueMap["exit_section"] as String?
        val counter = inputData.keyValueMap["exit_counter"] as Long?

        if (!screenTo.isNullOrEmpty() && !sectionTo.isNullOrEmpty() && counter != null){
            firebaseAnalytics.logEvent("exit_event_type_2") {
                param("quantity", counter)
            }
        }


        // Success is returned even when nothing was logged, so missing input never causes a retry.
        return Result.success()
    }

}
