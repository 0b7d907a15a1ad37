package callscreen

/** The sample callers shown on a background's preview. */
object CallerData {
    val callerNames = arrayOf("Emma Wilson", "Liam Carter", "Sofia Rossi")
    val callerImages = intArrayOf(R.drawable.ccs_caller_1, R.drawable.ccs_caller_2, R.drawable.ccs_caller_3)
    const val callerNumber = "+1 555 0100"
    val number: String get() = callerNumber

    fun getInstance() = this
}
