// Stand-in for Fabric Loader's ModInitializer, which the host provides: only what Great Sea Terrain calls.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
