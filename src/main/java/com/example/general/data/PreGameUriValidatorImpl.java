/*
 * Recognises pregame deep links and turns one into a final URL. isPregameLink is a plain string
 * test. parsePregameDeepLink merges the deep link's query parameters into the configured base URL.
 * It then appends the app name, token, device ID and, when missing, a refCode, as one URL-encoded
 * tail.
 */
package com.example.general.data;

import android.net.Uri;

import com.example.domain.models.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import unnamed.PregameLinkParser;

public final class PreGameUriValidatorImpl implements PregameLinkParser {
    public static final int $stable = 0;

    @Override // unnamed.PregameLinkParser
    public boolean isPregameLink(String link, String pregameDomains) {
        link.getClass();
        pregameDomains.getClass();
        return !StringsKt.isBlank(pregameDomains) && StringsKt.startsWith(link, "app://", false) && StringsKt.contains(link, pregameDomains, true);
    }

    @Override // unnamed.PregameLinkParser
    public String parsePregameDeepLink(AppConfig appConfig, String link, String deviceId) throws UnsupportedEncodingException {
        appConfig.getClass();
        link.getClass();
        deviceId.getClass();
        Uri configUri = Uri.parse(appConfig.getUrl());
        Uri deepLinkUri = Uri.parse(link);
        Set<String> queryParameterNames = configUri.getQueryParameterNames();
        queryParameterNames.getClass();
        Iterable<String> iterable = queryParameterNames;
        // The capacity only sizes the map; it is at least 16 and grows for larger parameter sets.
        int iMapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (iMapCapacity < 16) {
            iMapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(iMapCapacity);
        for (Object name : iterable) {
            // getQueryParameter returns only the first value of a name, so repeated names in the
            // base URL collapse into one entry.
            linkedHashMap.put(name, configUri.getQueryParameter((String) name));
        }
        LinkedHashMap linkedHashMapToMutableMap = new LinkedHashMap(linkedHashMap);
        Uri.Builder builderClearQuery = configUri.buildUpon().clearQuery();
        Set<String> deepLinkParameterNames = deepLinkUri.getQueryParameterNames();
        deepLinkParameterNames.getClass();
        for (String name : deepLinkParameterNames) {
            // A name already present keeps its place but takes the deep link's value, and new
            // names go after it. Example: base "?a=1&b=2" with link "?b=9&c=3" gives
            // "?a=1&b=9&c=3".
            linkedHashMapToMutableMap.put(name, deepLinkUri.getQueryParameter(name));
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMapToMutableMap.entrySet()) {
            builderClearQuery.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        Uri uriBuild = builderClearQuery.build();
        Uri.Builder builderBuildUpon = Uri.EMPTY.buildUpon();
        builderBuildUpon.appendQueryParameter("x-app-name", appConfig.getApplicationId());
        builderBuildUpon.appendQueryParameter("x-app-token-id", appConfig.getAppToken());
        builderBuildUpon.appendQueryParameter("x-device-id", deviceId);
        String string = uriBuild.toString();
        string.getClass();
        // A case-sensitive substring test on the whole merged URL, so "refCode" appearing
        // anywhere, even in the path, stops the config's refCode from being added.
        if (!StringsKt.contains(string, "refCode", false)) {
            builderBuildUpon.appendQueryParameter("refCode", appConfig.getRef());
        }
        String appParams = builderBuildUpon.build().toString();
        appParams.getClass();
        // Building from Uri.EMPTY yields "?x-app-name=…". The values are already percent-encoded,
        // so only the leading '?' is turned into '&'.
        String appParamsTail = StringsKt.replace(appParams, "?", "&", false);
        // URLEncoder turns '&' and '=' into %26 and %3D, so the tail is joined directly after the
        // URL's last character as encoded text.
        return uriBuild.toString() + URLEncoder.encode(appParamsTail, "UTF-8");
    }
}
