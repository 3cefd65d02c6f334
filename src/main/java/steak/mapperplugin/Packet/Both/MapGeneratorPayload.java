/*
 * Defines two map-generator payload records and their wire formats. Server carries a URL string, a
 * width, a height and a MapGeneratorArgumentType.Enum mode, and its getSide answers SERVER. Client
 * carries a byte array of colors plus an int mode, and its getSide answers CLIENT. Each record
 * builds one class_9139 codec from its buffer constructor and private write method, and returns a
 * fixed ID through method_56479.
 */
package steak.mapperplugin.Packet.Both;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.ArgumentType.EnumType.MapGeneratorArgumentType;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public class MapGeneratorPayload {
	/**
	 * Holds one instance of each record, built with empty, zero or null fields. Their ID, codec
	 * and side methods return only static values, so the field contents never reach those answers.
	 */
	public static ICustomPayload[] PAYLOADS = new ICustomPayload[] {
			new Server("", 0, 0, null),
			new Client(new byte[]{}, 0)
	};

	public record Server(String url, int width, int height, MapGeneratorArgumentType.Enum mode) implements ICustomPayload {
		public static final class_8710.class_9154<Server> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("server_map_generator"));
		public static final class_9139<class_2540, Server> CODEC = class_9139.method_56438(Server::write, Server::new);

		private Server(class_2540 buf) {
			// Reads in the exact order that write emits: string, int, int, enum. If either side
			// were reordered, every later field would shift; for example, width would be read from
			// the height bytes.
			this(buf.method_19772(), buf.readInt(), buf.readInt(), buf.method_10818(MapGeneratorArgumentType.Enum.class));
		}

		private void write(class_2540 buf) {
			buf.method_10814(url);
			buf.method_53002(width);
			buf.method_53002(height);
			buf.method_10817(mode);
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}

		/**
		 * The caller picks T, and it must be Server. The cast is unchecked.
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

	public record Client(byte[] colors, int mode) implements ICustomPayload {
		public static final class_8710.class_9154<Client> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("client_map_generator"));
		public static final class_9139<class_2540, Client> CODEC = class_9139.method_56438(Client::write, Client::new);

		private Client(class_2540 buf) {
			// Reads the color array before the int mode, in the same order that write uses.
			this(buf.method_10795(), buf.readInt());
		}

		private void write(class_2540 buf) {
			buf.method_10813(colors);
			buf.method_53002(mode);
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
			return NetworkSide.CLIENT;
		}
	}
}
