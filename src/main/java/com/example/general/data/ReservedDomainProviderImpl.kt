/*
 * Reads an encrypted value from remote config and decrypts it, returning an empty string when
 * decryption gives null or when the fetch or decryption throws, so callers never receive null.
 */
package com.example.general.data

import com.example.common.logger.Logger
import unnamed.DataDecryptor
import unnamed.RemoteConfigDataSource
import unnamed.ReservedDomainProvider

class ReservedDomainProviderImpl(
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val dataDecryptor: DataDecryptor,
) : ReservedDomainProvider {

    override suspend fun getReservedDomain(): String {
        return try {
            val data = remoteConfigDataSource.getString("brionis_res_d")
            dataDecryptor.decrypt(data) ?: ""
        } catch (e: Exception) {
            Logger.log("remote config fetch error ${e.message}")
            ""
        }
    }
}
