/*
 * Defines an empty payload reported as NetworkSide.SERVER. Its codec writes and reads no bytes, so
 * only its ID tells it apart on the wire.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public record ChatClearPayload() implements ICustomPayload 
{
	/**
	 * One shared instance is enough because the record has no components, so all ChatClearPayload
	 * values are equal.
	 */
	public static ICustomPayload INSTANCE = new ChatClearPayload();
	
	public static final class_8710.class_9154<ChatClearPayload> ID = new class_8710.class_9154<ChatClearPayload>(MapperPlugin.IdentifierMod("chatclear"));
	public static final class_9139<class_2540, ChatClearPayload> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new ChatClearPayload(buf));

	/**
	 * The buffer is not read because write puts nothing into it.
	 */
	private ChatClearPayload(class_2540 buf) { this(); }
	private void write(class_2540 buf) { }

	@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
	@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
	@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
}
