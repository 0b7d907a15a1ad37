package dialogs

import android.app.AlertDialog
import android.content.Context
import com.rennetec.launcherapp21.R
import com.rennetec.launcherapp21.translation.tasks.TranslateGetResultsTask
import language.LanguageLists
import language.LanguagePrefs

/** The photo's result: the labels found with their percentages, or the text read and its translation. */
class TranslationResultDialog(
    private val context: Context,
    private val labels: Array<String?>,
    private val confidence: Array<String?>,
    private val ocrText: String?,
    private val onDismiss: Runnable,
) {
    fun show() {
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.camera_result)
            .setMessage(if (ocrText != null) ocrText else labels.indices.joinToString("\n") { "${labels[it]} ${confidence[it]}" })
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss.run() }
            .show()
        if (ocrText == null) return
        val codes = LanguageLists.languageCodes(1)
        val prefs = LanguagePrefs.getInstance(context)
        TranslateGetResultsTask().execute(context, codes[prefs.sourceLanguageIndex], codes[prefs.targetLanguageIndex],
            ocrText.lowercase()) { result, _ -> dialog.setMessage("$ocrText\n\n$result") }
    }
}
