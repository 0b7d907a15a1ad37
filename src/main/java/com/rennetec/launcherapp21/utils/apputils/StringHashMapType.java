/*
 * Gson TypeToken subclass keeping HashMap<Long, String> type arguments despite erasure.
 */
package com.rennetec.launcherapp21.utils.apputils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringHashMapType extends TypeToken<HashMap<Long, String>> {
    StringHashMapType() {}
}
