/*
 * Four non-null strings: brand, model, accessLevel and description, with no defaults.
 */
package com.example.data.models

data class LoggerDeviceEntry(
    val brand: String,
    val model: String,
    val accessLevel: String,
    val description: String
)
