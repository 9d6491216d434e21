// Stand-in for Fabric Loader's API (no registry serves it): the main entry point of a mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
