// Stand-in for the Minecraft server: the server internals' chat component.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
	String getText();
}
