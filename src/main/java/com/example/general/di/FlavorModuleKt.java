/*
 * Builds, once at class load, a module that defineFlavorModule leaves empty, so including it adds
 * no beans to the container.
 */
package com.example.general.di;

import unnamed.ModuleBuilder;
import kotlin.Unit;

public final class FlavorModuleKt {

    private static final ModuleBuilder flavorModule;

    static {
        ModuleBuilder module = new ModuleBuilder();
        defineFlavorModule(module);
        flavorModule = module;
    }

    public static final ModuleBuilder getFlavorModule() {
        return flavorModule;
    }

    private static final Unit defineFlavorModule(ModuleBuilder module) {
        return Unit.INSTANCE;
    }
}
