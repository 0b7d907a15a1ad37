package pages

import androidx.fragment.app.Fragment

/** A page of the onboarding. */
abstract class BasePage : Fragment()
