/*
 * Returns a new BuildConfigDataDTO on each call, filled entirely from constants written in the
 * code. Nothing is read from resources, files or the network.
 */
package com.example.general.data;

import com.example.data.models.config.BuildConfigDataDTO;

import unnamed.BuildConfigProvider;

public final class BuildConfigProviderImpl implements BuildConfigProvider {
    public static final int $stable = 0;

    @Override // unnamed.BuildConfigProvider
    public BuildConfigDataDTO getBuildConfigData() {
        return new BuildConfigDataDTO("com.productwv.index98.app", "com.productwv.index98.app", "00000000-0000-0000-0000-000000000000", "https://link.example/?pm=1&uri=", "100.39", 276, false, "examplecorp", "examplecorp", "a", false, false, false, "host.example", false);
    }
}
