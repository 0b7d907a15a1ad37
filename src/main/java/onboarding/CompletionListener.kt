package onboarding

interface CompletionListener {
    fun onComplete(contextParam: Double?)
}
