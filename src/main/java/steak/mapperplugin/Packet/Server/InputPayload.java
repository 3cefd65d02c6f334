/*
 * Defines three payloads that control input, all reported as NetworkSide.SERVER. Permission pairs
 * an InputPermissionArgumentType constant with a state flag, Cooldown pairs a byte type with an
 * int cooldown, and Operate carries one InputOperateArgumentType constant. Each record builds its
 * codec from a private buffer constructor and a write method whose field order must match.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.ArgumentType.EnumType.InputOperateArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.InputPermissionArgumentType;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public class InputPayload
{
	/**
	 * Holds one instance of each nested record so every input payload's ID, codec and side can be
	 * reached. The (byte) cast is needed because Java does not narrow an int literal to a byte in
	 * a constructor call.
	 */
	public static ICustomPayload[] PAYLOADS = {
		new Permission(InputPermissionArgumentType.Enum.ALL, true),
		new Cooldown((byte) 0, 0),
		new Operate(InputOperateArgumentType.Enum.USE)
	};

	// 设置输入权限
	public record Permission(InputPermissionArgumentType.Enum permission, boolean state) implements ICustomPayload
	{
		public static final class_8710.class_9154<Permission> ID = new class_8710.class_9154<Permission>(MapperPlugin.IdentifierMod("input_permission"));
		public static final class_9139<class_2540, Permission> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new Permission(buf));

		/**
		 * Decoding is given InputPermissionArgumentType.Enum.class to rebuild the constant that
		 * write put down; the state flag follows it.
		 */
		private Permission(class_2540 buf) { this(buf.method_10818(InputPermissionArgumentType.Enum.class), buf.readBoolean()); }
		private void write(class_2540 buf)
		{
			buf.method_10817(this.permission);
			buf.method_52964(this.state);
		}

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}
	
	// 设置输入冷却时间
	public record Cooldown(byte type, int cooldown) implements ICustomPayload
	{
		public static final class_8710.class_9154<Cooldown> ID = new class_8710.class_9154<Cooldown>(MapperPlugin.IdentifierMod("input_cooldown"));
		public static final class_9139<class_2540, Cooldown> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new Cooldown(buf));

		/**
		 * readByte takes one byte and readInt four, which matches write's order of type then
		 * cooldown.
		 */
		private Cooldown(class_2540 buf) { this(buf.readByte(), buf.readInt()); }
		private void write(class_2540 buf)
		{
			buf.method_52997(this.type);
			buf.method_53002(this.cooldown);
		}

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}

	// 执行输入操作
	public record Operate(InputOperateArgumentType.Enum operate) implements ICustomPayload
	{
		public static final class_8710.class_9154<Operate> ID = new class_8710.class_9154<Operate>(MapperPlugin.IdentifierMod("input_operate"));
		public static final class_9139<class_2540, Operate> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new Operate(buf));

		/**
		 * Decoding is given the enum class so it can rebuild the constant written by write.
		 */
		private Operate(class_2540 buf) { this(buf.method_10818(InputOperateArgumentType.Enum.class)); }
		private void write(class_2540 buf) { buf.method_10817(this.operate); }

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}

}
