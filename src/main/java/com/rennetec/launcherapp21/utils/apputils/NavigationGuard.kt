package com.rennetec.launcherapp21.utils.apputils

import androidx.navigation.NavController

object NavigationGuard {
    /** True when the current screen has the action, so a double tap cannot navigate twice. */
    fun canNavigate(navController: NavController, actionId: Int): Boolean =
        navController.currentDestination?.getAction(actionId) != null
}
