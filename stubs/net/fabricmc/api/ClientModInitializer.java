// Stand-in for Fabric Loader's API (no registry serves it): the client entry point of a mod.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
