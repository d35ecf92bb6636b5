// Stand-in for Firebase's Kotlin entry point `Firebase`; the services hang off it as extension
// properties (see com.google.firebase.analytics.analytics).
package com.google.firebase

object Firebase
