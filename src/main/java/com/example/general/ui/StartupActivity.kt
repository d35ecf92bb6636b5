package com.example.general.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import unnamed.MainActivity
import unnamed.showLoadingScreen

/**
 * Launcher and push-tap target (action `com.example.general.OPEN_PUSH`, extra `url`): hands the deep
 * link and the push url on to [MainActivity], showing the loading screen meanwhile.
 */
class StartupActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingScreen()
        // The deep-link URI goes on as data; without one it stays null.
        val next = Intent(this, MainActivity::class.java).setData(intent.data)
        intent.getStringExtra("url")?.let { next.putExtra("url", it) }
        startActivity(next)
        // Finishing here keeps back navigation from returning to the loading screen.
        finish()
    }
}
