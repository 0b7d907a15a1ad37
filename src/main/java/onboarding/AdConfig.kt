package onboarding

/** The ad the onboarding preloads for the screen after it. */
interface AdConfig
