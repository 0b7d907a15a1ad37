/*
 * Gson TypeToken subclass keeping HashMap<String, String> type arguments despite erasure.
 */
package com.rennetec.launcherapp21.utils.apputils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringKeyHashMapType extends TypeToken<HashMap<String, String>> {
    StringKeyHashMapType() {}
}
