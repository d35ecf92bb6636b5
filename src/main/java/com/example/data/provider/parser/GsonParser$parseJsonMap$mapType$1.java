/*
 * Wraps Map<String, ?> in a Gson TypeToken, so its generic type survives to runtime.
 */
package com.example.data.provider.parser;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class GsonParser$parseJsonMap$mapType$1 extends TypeToken<Map<String, ?>> {
}
