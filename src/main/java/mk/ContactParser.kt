package mk

import android.content.Context
import lk.Contact
import org.json.JSONObject

/** Reads a contact stored as {"name": ..., "number": ...}. */
object ContactParser {
    @JvmStatic
    fun parse(context: Context?, json: String): Contact {
        val obj = JSONObject(json)
        return Contact(obj.optString("name"), obj.optString("number"))
    }

    @JvmStatic
    fun toJson(contact: Contact): String =
        JSONObject().put("name", contact.name).put("number", contact.number).toString()
}
