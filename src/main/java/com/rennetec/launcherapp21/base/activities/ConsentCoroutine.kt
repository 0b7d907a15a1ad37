package com.rennetec.launcherapp21.base.activities

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the consent flow has run and its completion callback fires.
 */
internal class ConsentCoroutine(
    private val activity: BaseStartActivity,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = suspendCoroutine { continuation ->
        activity.requestConsent(ConsentCompletionRunnable(continuation))
    }
}
