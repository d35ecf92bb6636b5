/*
 * Wraps a map from string keys to LoggerDeviceEntry values in a Gson TypeToken, so its generic
 * type survives to runtime.
 */
package com.example.data.repository;

import com.example.data.models.LoggerDeviceEntry;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class LoggingRepositoryImpl$resolveAccessLevelFromRemoteConfig$type$1
        extends TypeToken<Map<String, ? extends LoggerDeviceEntry>> {
}
