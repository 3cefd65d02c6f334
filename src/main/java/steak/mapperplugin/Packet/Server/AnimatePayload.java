/*
 * Groups three animation payload records. Data carries a map from class_2960 keys to lists of byte
 * arrays, and it hands its whole encoding to CodecUtils.RESOURCES_MAP. Play names a UUID, a
 * class_2960 and a stop flag, and Stop names a UUID and a clear flag. Each record builds its
 * class_9139 codec from a buffer constructor and a private write method that use the same field
 * order. Data and Play report SERVER as their side, while Stop reports BOTH.
 */
package steak.mapperplugin.Packet.Server;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;
import steak.mapperplugin.Utils.CodecUtils;

public class AnimatePayload {
	/**
	 * Holds one instance of each record. The two UUIDs are random each time this class
	 * initializes, but the ID, codec and side methods never read the fields.
	 */
	public static ICustomPayload[] PAYLOADS = new ICustomPayload[] {
			new Data(new HashMap<>()),
			new Play(UUID.randomUUID(), class_2960.method_60654(""), false),
			new Stop(UUID.randomUUID(), false)
	};
	public record Data(HashMap<class_2960, List<byte[]>> animations) implements ICustomPayload {
		public static final class_8710.class_9154<Data> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("animation_data"));
		public static final class_9139<class_2540, Data> CODEC = class_9139.method_56438(Data::write, Data::new);

		@SuppressWarnings("unchecked")
		private Data(class_2540 buf) {
			// The decoded map is cast to HashMap. A decoder that returns another Map type throws
			// ClassCastException here, while the key and value types are not checked at runtime.
			this((HashMap<class_2960, List<byte[]>>) CodecUtils.RESOURCES_MAP.decode(buf));
		}

		private void write(class_2540 buf) {
			// Uses the same RESOURCES_MAP object that the constructor decodes with, so Data's
			// layout is defined entirely by that object.
			CodecUtils.RESOURCES_MAP.encode(buf, animations);
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}

		/**
		 * T must be Data, because the cast is unchecked.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public <T extends class_8710> class_9139<class_2540, T> getCodec() {
			return (class_9139<class_2540, T>) CODEC;
		}

		@Override
		public NetworkSide getSide() {
			return NetworkSide.SERVER;
		}
	}

	public record Play(UUID uuid, class_2960 identifier, boolean stop) implements ICustomPayload {
		public static final class_8710.class_9154<Play> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("animation_play"));
		public static final class_9139<class_2540, Play> CODEC = class_9139.method_56438(Play::write, Play::new);

		private Play(class_2540 buf) {
			// Reads the UUID, then the class_2960, then the boolean, in the order that write uses.
			this(buf.method_10790(), buf.method_10810(), buf.readBoolean());
		}

		private void write(class_2540 buf) {
			buf.method_10797(uuid);
			buf.method_10812(identifier);
			buf.method_52964(stop);
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T extends class_8710> class_9139<class_2540, T> getCodec() {
			return (class_9139<class_2540, T>) CODEC;
		}

		@Override
		public NetworkSide getSide() {
			return NetworkSide.SERVER;
		}
	}
	
	public record Stop(UUID uuid, boolean clear) implements ICustomPayload {
		public static final class_8710.class_9154<Stop> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("animation_stop"));
		public static final class_9139<class_2540, Stop> CODEC = class_9139.method_56438(Stop::write, Stop::new);

		private Stop(class_2540 buf) {
			this(buf.method_10790(), buf.readBoolean());
		}

		private void write(class_2540 buf) {
			buf.method_10797(uuid);
			buf.method_52964(clear);
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T extends class_8710> class_9139<class_2540, T> getCodec() {
			return (class_9139<class_2540, T>) CODEC;
		}

		@Override
		public NetworkSide getSide() {
			// Stop is the only record in this file whose side is BOTH.
			return NetworkSide.BOTH;
		}
	}
}
