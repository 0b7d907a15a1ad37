/*
 * Wraps AppLovin SDK initialization as a suspend function. It hands the activity, the SDK key and
 * an ApplovinInitRunnable holding the continuation to ApplovinInitHelper, and the caller resumes
 * with true once that runnable runs.
 */
package com.rennetec.launcherapp21.base.activities

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import mediation.ApplovinInitHelper

/**
 * Suspends until the AppLovin SDK signals “init completed” via the Runnable callback.
 */
internal class ApplovinInitCoroutine(
    private val activity: BaseStartActivity,
    private val sdkKey: String,
    private val startTime: Long,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The suspension ends only when the runnable resumes the continuation; if the helper never
     * runs it, the caller stays suspended.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        suspendCoroutine { continuation ->
            ApplovinInitHelper.initialize(
                activity,
                sdkKey,
                ApplovinInitRunnable(startTime, activity, continuation),
            )
        }
}
