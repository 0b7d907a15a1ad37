package config

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Tasks
import com.rennetec.launcherapp21.MyApplication
import com.rennetec.launcherapp21.R
import org.xmlpull.v1.XmlPullParser

/** Remote config: the values of the defaults resource shipped with the app (res/xml/remote_config_defaults.xml). */
object RemoteConfig {
    class RemoteConfigValues(private val values: Map<String, String>) {
        fun getString(key: String): String = values[key] ?: ""
        fun getBoolean(key: String): Boolean = getString(key).toBoolean()
        fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L
    }

    private var values: RemoteConfigValues? = null

    @JvmStatic
    fun getInstance(): RemoteConfigValues = values ?: load(MyApplication.instance!!).also { values = it }

    /** Fetches the values: here, the shipped defaults; the task completes on the activity's thread. */
    fun fetch(activity: Activity, listener: OnCompleteListener<Boolean>) {
        if (values == null) values = load(activity)
        Tasks.forResult(true).addOnCompleteListener(activity, listener)
    }

    fun isTestMode() = getInstance().getBoolean("test_mode")

    private fun load(context: Context): RemoteConfigValues {
        val map = HashMap<String, String>()
        val parser = context.resources.getXml(R.xml.remote_config_defaults)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value" && key != null) map[key] = parser.text.trim()
                XmlPullParser.END_TAG -> tag = null
            }
        }
        return RemoteConfigValues(map)
    }
}
