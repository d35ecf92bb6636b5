/*
 * Save outcome: temporary copy awaiting permission, Downloads uri, or the failure's exception.
 */
package com.example.data.models.file

sealed class SaveFileResultDTO {
    data object SavedTemporarilyNeedsPermission : SaveFileResultDTO()
    data class SavedInDownloads(val uri: String) : SaveFileResultDTO()
    data class Failed(val exception: Throwable) : SaveFileResultDTO()
}
