/*
 * Robolectric test that StartupActivity, launched with a deep link as the intent data and a push
 * URL in the "url" extra, starts MainActivity and passes both values on unchanged.
 */
package com.example.general.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Test
    public void launcherOpensMainActivityWithTheDeepLinkAndPushUrl() {
        Intent push = new Intent("com.example.general.OPEN_PUSH")
                .setData(Uri.parse("vp://site.example/promo"))
                .putExtra("url", "https://site.example/push");
        Activity startup = Robolectric.buildActivity(StartupActivity.class, push).setup().get();
        // Robolectric records started activities instead of running them, so the next started
        // intent is the one the startup activity sent.
        Intent handedOver = Shadows.shadowOf(startup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), handedOver.getComponent().getClassName());
        assertEquals("vp://site.example/promo", handedOver.getDataString());
        assertEquals("https://site.example/push", handedOver.getStringExtra("url"));
    }
}
