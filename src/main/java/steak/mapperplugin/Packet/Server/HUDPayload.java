/*
 * Defines four payloads built around identifiers, all reported as NetworkSide.SERVER. Data carries
 * a map from identifier to byte array, Add names one identifier, Clear names one with an all flag,
 * and Send pairs an identifier with an NBT compound. Each record builds its codec from a private
 * buffer constructor and a write method, and the two must agree on field order. Data does not
 * write its entries itself; it hands the whole map to CodecUtils.RESOURCE_MAP in both directions.
 */
package steak.mapperplugin.Packet.Server;

import java.util.HashMap;

import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;
import steak.mapperplugin.Utils.CodecUtils;

public class HUDPayload
{
	/**
	 * Holds one instance of each nested record, in the order Data, Add, Clear, Send, so code that
	 * walks the array reaches each ID, codec and side through ICustomPayload.
	 */
	public static ICustomPayload[] PAYLOADS = {
		new Data(new HashMap<class_2960, byte[]>()),
		new Add(class_2960.method_60654("")),
		new Clear(class_2960.method_60654(""), false),
		new Send(class_2960.method_60654(""), new class_2487()),
	};

	public record Data(HashMap<class_2960, byte[]> huds) implements ICustomPayload
	{
		public static final class_8710.class_9154<Data> ID = new class_8710.class_9154<Data>(MapperPlugin.IdentifierMod("hud_data"));
		public static final class_9139<class_2540, Data> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new Data(buf));

		/**
		 * The record holds the map object that RESOURCE_MAP.decode returns, and this constructor
		 * makes no copy. Record equality compares the maps, and map equality tests the byte[]
		 * values by reference, so two Data values with equal bytes in separate arrays are not
		 * equal.
		 */
		private Data(class_2540 buf) { this(CodecUtils.RESOURCE_MAP.decode(buf)); }
		/**
		 * Encoding and decoding go through the same RESOURCE_MAP object, so the map's wire layout
		 * is defined there alone.
		 */
		private void write(class_2540 buf) { CodecUtils.RESOURCE_MAP.encode(buf, this.huds); }

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}
	
	public record Add(class_2960 identifier) implements ICustomPayload
	{
		public static final class_8710.class_9154<Add> ID = new class_8710.class_9154<Add>(MapperPlugin.IdentifierMod("hud_add"));
		public static final class_9139<class_2540, Add> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new Add(buf));

		/**
		 * Reads the one identifier that write puts down.
		 */
		private Add(class_2540 buf) { this(buf.method_10810()); }
		private void write(class_2540 buf) { buf.method_10812(this.identifier); }

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}
	
	public record Clear(class_2960 identifier, boolean all) implements ICustomPayload
	{
		public static final class_8710.class_9154<Clear> ID = new class_8710.class_9154<Clear>(MapperPlugin.IdentifierMod("hud_clear"));
		public static final class_9139<class_2540, Clear> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new Clear(buf));

		/**
		 * The identifier comes first and the all flag second, the same order write uses.
		 */
		private Clear(class_2540 buf) { this(buf.method_10810(), buf.readBoolean()); }
		private void write(class_2540 buf)
		{
			buf.method_10812(this.identifier);
			buf.method_52964(this.all);
		}

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}
	
	public record Send(class_2960 identifier, class_2487 nbt) implements ICustomPayload
	{
		public static final class_8710.class_9154<Send> ID = new class_8710.class_9154<Send>(MapperPlugin.IdentifierMod("hud_send"));
		public static final class_9139<class_2540, Send> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new Send(buf));

		/**
		 * The compound follows the identifier, as it does in write.
		 */
		private Send(class_2540 buf) { this(buf.method_10810(), buf.method_10798()); }
		private void write(class_2540 buf)
		{
			buf.method_10812(this.identifier);
			buf.method_10794(this.nbt);
		}

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}

}
