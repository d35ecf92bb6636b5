/*
 * Shows the error screen: on creation it logs its start, turns on edge-to-edge drawing using the
 * system bar color, and then sets the shared error screen content.
 */
package com.example.error.ui

import android.os.Bundle
import com.example.common.logger.Logger
import unnamed.AppColors
import unnamed.BarStyle
import unnamed.BaseComponentActivity
import unnamed.ColorConverter
import unnamed.ContentSetter
import unnamed.EdgeToEdgeSupport
import unnamed.ErrorScreenContent
import unnamed.LambdaGroup

class ErrorActivity : BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("ErrorActivity start...")
        // The color is converted once and reused for both bar arguments below.
        val barColor = ColorConverter.toArgb(AppColors.systemBar)
        // Same scrim color for both the light and the dark variant of the system bars
        EdgeToEdgeSupport.enable(this, BarStyle(barColor, barColor, 2, LambdaGroup(24)))
        ContentSetter.setContent(this, ErrorScreenContent.content)
    }

}
