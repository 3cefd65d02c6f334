/*
 * Defines four mouse payloads. Cursor carries an int mode; Icon carries an identifier, int offsets
 * and a float scale; EventFromServer carries a MouseButtonArgumentType constant, an int arg and a
 * command string; EventFromClient carries an entity id, a pos, an int arg and a command string.
 * Each record builds its codec from a private buffer constructor and a write method that must list
 * the fields in the same order. Cursor, Icon and EventFromServer report NetworkSide.SERVER, while
 * EventFromClient is the only one that reports NetworkSide.CLIENT.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.ArgumentType.EnumType.MouseButtonArgumentType;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public class MousePayload
{
	/**
	 * Holds one instance of each nested record, in the order Cursor, Icon, EventFromServer,
	 * EventFromClient. The array therefore holds payloads of both sides, which getSide tells
	 * apart.
	 */
	public static ICustomPayload[] PAYLOADS = {
		new Cursor(0),
		new Icon(MapperPlugin.IdentifierMod(""), 0, 0, 0),
		new EventFromServer(MouseButtonArgumentType.Enum.LEFT_CLICK, 0, ""),
		new EventFromClient(-1, class_243.field_1353, 0, ""),
	};

	// 鼠标模式
	public record Cursor(int mode) implements ICustomPayload 
	{
		public static final class_8710.class_9154<Cursor> ID = new class_8710.class_9154<Cursor>(MapperPlugin.IdentifierMod("mouse_cursor"));
		public static final class_9139<class_2540, Cursor> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new Cursor(buf));

		/**
		 * Reads the single int that write puts down.
		 */
		private Cursor(class_2540 buf) { this(buf.readInt()); }
		private void write(class_2540 buf) { buf.method_53002(this.mode); }
		
		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}
	
	// 设置鼠标图标
	public record Icon(class_2960 identifier, int offsetX, int offsetY, float scale) implements ICustomPayload
	{
		public static final class_8710.class_9154<Icon> ID = new class_8710.class_9154<Icon>(MapperPlugin.IdentifierMod("mouse_icon"));
		public static final class_9139<class_2540, Icon> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new Icon(buf));

		/**
		 * Reads an identifier, two ints and a float in that order. Because both offsets are ints,
		 * swapping them in write alone would transpose them with no decode error.
		 */
		private Icon(class_2540 buf) { this(buf.method_10810(), buf.readInt(), buf.readInt(), buf.readFloat()); }
		private void write(class_2540 buf)
		{
			buf.method_10812(this.identifier);
			buf.method_53002(this.offsetX);
			buf.method_53002(this.offsetY);
			buf.method_52941(this.scale);
		}
		
		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}
	
	// 来自服务器的点击事件
	public record EventFromServer(MouseButtonArgumentType.Enum button, int arg, String command) implements ICustomPayload
	{
		public static final class_8710.class_9154<EventFromServer> ID = new class_8710.class_9154<EventFromServer>(MapperPlugin.IdentifierMod("mouse_event_server"));
		public static final class_9139<class_2540, EventFromServer> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new EventFromServer(buf));

		/**
		 * Reads the enum constant, then the int arg, then the command string; the enum class is
		 * passed so the constant can be rebuilt.
		 */
		private EventFromServer(class_2540 buf) { this(buf.method_10818(MouseButtonArgumentType.Enum.class), buf.readInt(), buf.method_19772()); }
		private void write(class_2540 buf)
		{
			buf.method_10817(this.button);
			buf.method_53002(this.arg);
			buf.method_10814(this.command);
		}

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}

	// 来自客户端的点击事件
	public record EventFromClient(int entityId, class_243 pos, int arg, String command) implements ICustomPayload
	{
		public static final class_8710.class_9154<EventFromClient> ID = new class_8710.class_9154<EventFromClient>(MapperPlugin.IdentifierMod("mouse_event_client"));
		public static final class_9139<class_2540, EventFromClient> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new EventFromClient(buf));

		/**
		 * The pos is read between the two ints. Moving it in write alone would misalign every
		 * later field, while swapping entityId and arg would go unnoticed because both are ints.
		 */
		private EventFromClient(class_2540 buf) { this(buf.readInt(), buf.method_52996(), buf.readInt(), buf.method_19772()); }
		private void write(class_2540 buf)
		{
			buf.method_53002(this.entityId);
			buf.method_52955(this.pos);
			buf.method_53002(this.arg);
			buf.method_10814(this.command);
		}

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		/**
		 * This is the only payload in the file that reports CLIENT.
		 */
		@Override public NetworkSide getSide() { return NetworkSide.CLIENT; }
	}

}
