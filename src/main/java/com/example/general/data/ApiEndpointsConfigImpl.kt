/*
 * Returns fixed relative paths for each backend call.
 */
package com.example.general.data

import com.example.data.models.ApiEndpointsConfig

/** The backend's paths, each relative to a domain's `https://<domain>/`. */
class ApiEndpointsConfigImpl : ApiEndpointsConfig {
    override fun getBannedDomainsPath() = "api/banned-domains"

    override fun getCheckPath() = "api/check"

    /**
     * Unlike the other paths, this one has no api/ prefix, so it sits directly under the domain
     * root.
     */
    override fun getCheckUpdatePath() = "check-application-version"

    override fun getFetchConfigPath() = "api/get-config"

    override fun getGetInstalledPath() = "api/get-installed"

    override fun getInitCustomerPath() = "api/init-customer"

    override fun getSendErrorPath() = "api/send-error"
}
