package com.example.general.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.general.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Test
    public void launcherOpensMainActivityWithTheDeepLinkAndPushUrl() {
        Intent push = new Intent("com.example.general.OPEN_PUSH")
                .setData(Uri.parse("vp://site.example/promo"))
                .putExtra("url", "https://site.example/push");
        Activity shown = AppLauncher.launch(push);
        assertTrue(shown instanceof MainActivity);
        assertEquals("vp://site.example/promo", shown.getIntent().getDataString());
        assertEquals("https://site.example/push", shown.getIntent().getStringExtra("url"));
    }
}
