/*
 * Wraps List<?> in a Gson TypeToken, so its generic type survives to runtime.
 */
package com.example.data.provider.parser;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GsonParser$parseJsonArray$listType$1 extends TypeToken<List<?>> {
}
