/*
 * Declares the getters an implementation uses to supply the path for each remote endpoint.
 */
package com.example.data.models;

public interface ApiEndpointsConfig {
    String getBannedDomainsPath();

    String getCheckPath();

    String getCheckUpdatePath();

    String getFetchConfigPath();

    String getGetInstalledPath();

    String getInitCustomerPath();

    String getSendErrorPath();
}
