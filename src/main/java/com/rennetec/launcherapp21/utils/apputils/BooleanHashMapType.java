/*
 * Gson TypeToken subclass keeping HashMap<Long, Boolean> type arguments despite erasure.
 */
package com.rennetec.launcherapp21.utils.apputils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class BooleanHashMapType extends TypeToken<HashMap<Long, Boolean>> {
    BooleanHashMapType() {}
}
