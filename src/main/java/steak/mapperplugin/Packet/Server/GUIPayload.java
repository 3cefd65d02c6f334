/*
 * Defines a payload reported as NetworkSide.SERVER that carries a URL, two offsets held as
 * strings, and force and blur flags. The codec sends with write and receives with the private
 * buffer constructor.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public record GUIPayload(String url, String offsetX, String offsetY, boolean force, boolean blur) implements ICustomPayload 
{
	public static ICustomPayload INSTANCE = new GUIPayload("", "", "", false, false);

	public static final class_8710.class_9154<GUIPayload> ID = new class_8710.class_9154<GUIPayload>(MapperPlugin.IdentifierMod("gui"));
	/**
	 * Decoding relies on write's order: three strings, then two booleans. Because those fields
	 * share a type, swapping force and blur, or the offsets, in only one of the two places swaps
	 * their meanings with no decode error.
	 */
	public static final class_9139<class_2540, GUIPayload> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new GUIPayload(buf));

	private GUIPayload(class_2540 buf) { this(buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.readBoolean(), buf.readBoolean()); }
	private void write(class_2540 buf)
	{
		buf.method_10814(this.url);
		buf.method_10814(this.offsetX);
		buf.method_10814(this.offsetY);
		buf.method_52964(this.force);
		buf.method_52964(this.blur);
	}
	
	@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
	@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
	@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
}
