/*
 * A backend answer's shared shape: a message text and a success flag.
 */
package com.example.data.models

interface BaseCommunicationResponse {
    val message: String

    val status: Boolean
}
