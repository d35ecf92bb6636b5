/*
 * Loads the bundled asset config.json and turns it into an AssetAppConfig.
 * getConfigFromAssetsString reads the whole asset as UTF-8 text, and getConfigFromAssets passes
 * that text to a new Gson instance. I/O failures are not wrapped: rethrow lets a checked exception
 * escape with its original type, so callers can receive an IOException that no throws clause
 * names.
 */
package com.example.general.data;

import android.content.Context;

import com.example.data.models.config.AssetAppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.AssetConfigSource;

public final class ConfigAssetLocalDataSourceImpl implements AssetConfigSource {

    public static final Companion Companion = new Companion(null);
    public static final String CONFIG_JSON_FILE_NAME = "config.json";
    public static final int $stable = 8;
    private final Context context;

    public ConfigAssetLocalDataSourceImpl(Context context) {
        context.getClass();
        this.context = context;
    }

    @Override // unnamed.AssetConfigSource
    public AssetAppConfig getConfigFromAssets() {
        // Gson returns null for empty input, so an empty config.json makes the next check throw
        // NullPointerException. Malformed JSON throws from fromJson itself.
        Object objFromJson = new Gson().fromJson(getConfigFromAssetsString(), TypeToken.get(AssetAppConfig.class));
        objFromJson.getClass();
        return (AssetAppConfig) objFromJson;
    }

    public String getConfigFromAssetsString() {
        try {
            // A missing asset throws FileNotFoundException here, before any reader exists, so
            // nothing needs closing.
            InputStream inputStreamOpen = this.context.getAssets().open(CONFIG_JSON_FILE_NAME);
            inputStreamOpen.getClass();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String string;
            try {
                StringWriter stringWriter = new StringWriter();
                char[] buffer = new char[8192];
                // read returns how many chars it filled, up to 8192, or -1 at end of stream. Only
                // the filled part of the buffer is written.
                for (int i = bufferedReader.read(buffer); i >= 0; i = bufferedReader.read(buffer)) {
                    stringWriter.write(buffer, 0, i);
                }
                string = stringWriter.toString();
                string.getClass();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            // Closing the buffered reader also closes the InputStreamReader and the asset stream
            // it wraps.
            bufferedReader.close();
            return string;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns this into an unchecked cast, so a checked exception passes through
        // a method that declares none. The RuntimeException return type only lets callers write
        // "throw rethrow(...)".
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
