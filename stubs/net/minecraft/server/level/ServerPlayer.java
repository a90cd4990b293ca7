// Stand-in for the Minecraft server's ServerPlayer, which the host provides: a player at a position, the origin at first.
package net.minecraft.server.level;

public final class ServerPlayer {
	private double x;
	private double y;
	private double z;

	public void teleportTo(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}
}
