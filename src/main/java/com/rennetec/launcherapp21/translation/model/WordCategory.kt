package com.rennetec.launcherapp21.translation.model

/** A learning category: its picture and its name. */
data class WordCategory(val imageRes: Int, val nameRes: Int)
