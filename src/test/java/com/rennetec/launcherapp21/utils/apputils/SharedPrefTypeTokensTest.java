package com.rennetec.launcherapp21.utils.apputils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefTypeTokensTest {
    private static Map.Entry<?, ?> first(String json, java.lang.reflect.Type type) {
        HashMap<?, ?> map = new Gson().fromJson(json, type);
        return map.entrySet().iterator().next();
    }

    @Test
    public void tokensGiveTheMapTypesTheyName() {
        Map.Entry<?, ?> bool = first("{\"7\":true}", new SharedPrefUtils$getBooleanHashMap$type$1().getType());
        assertEquals(7L, bool.getKey());
        assertEquals(Boolean.TRUE, bool.getValue());
        Map.Entry<?, ?> integer = first("{\"7\":3}", new SharedPrefUtils$getIntegerHashMap$type$1().getType());
        assertEquals(7L, integer.getKey());
        assertEquals(3, integer.getValue());
        Map.Entry<?, ?> string = first("{\"7\":\"x\"}", new SharedPrefUtils$getStringHashMap$type$1().getType());
        assertEquals(7L, string.getKey());
        assertEquals("x", string.getValue());
        Map.Entry<?, ?> keyed = first("{\"k\":\"v\"}", new SharedPrefUtils$getStringKeyHashMap$type$1().getType());
        assertEquals("k", keyed.getKey());
        assertEquals("v", keyed.getValue());
    }
}
