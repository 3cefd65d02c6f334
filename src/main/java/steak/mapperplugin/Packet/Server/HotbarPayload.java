/*
 * Defines a payload reported as NetworkSide.SERVER that carries an int selectedItem and an
 * isLocked flag. They are written as an int then a boolean and read back in that order.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public record HotbarPayload(int selectedItem, boolean isLocked) implements ICustomPayload 
{
	public static ICustomPayload INSTANCE = new HotbarPayload(0, false);
	
	public static final class_8710.class_9154<HotbarPayload> ID = new class_8710.class_9154<HotbarPayload>(MapperPlugin.IdentifierMod("hotbar"));
	public static final class_9139<class_2540, HotbarPayload> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new HotbarPayload(buf));
	
	/**
	 * readInt takes four bytes and readBoolean one, so write must put the int before the flag.
	 */
	private HotbarPayload(class_2540 buf) { this(buf.readInt(), buf.readBoolean()); }
	private void write(class_2540 buf)
	{
		buf.method_53002(this.selectedItem);
		buf.method_52964(this.isLocked);
	}
	
	@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
	/**
	 * Unlike the other payloads, this override returns CODEC typed to HotbarPayload directly,
	 * without the generic cast.
	 */
	@Override public class_9139<class_2540, HotbarPayload> getCodec() { return CODEC; }
	@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
}
