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
        Map.Entry<?, ?> bool = first("{\"7\":true}", new BooleanHashMapType().getType());
        assertEquals(7L, bool.getKey());
        assertEquals(Boolean.TRUE, bool.getValue());
        Map.Entry<?, ?> integer = first("{\"7\":3}", new IntegerHashMapType().getType());
        assertEquals(7L, integer.getKey());
        assertEquals(3, integer.getValue());
        Map.Entry<?, ?> string = first("{\"7\":\"x\"}", new StringHashMapType().getType());
        assertEquals(7L, string.getKey());
        assertEquals("x", string.getValue());
        Map.Entry<?, ?> keyed = first("{\"k\":\"v\"}", new StringKeyHashMapType().getType());
        assertEquals("k", keyed.getKey());
        assertEquals("v", keyed.getValue());
    }
}
