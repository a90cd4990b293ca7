// Stand-in for Fabric API's PacketSender, which the host provides: Great Sea Terrain sends nothing through it.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
