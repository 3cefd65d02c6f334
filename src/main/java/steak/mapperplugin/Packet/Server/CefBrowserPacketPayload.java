/*
 * Defines two payloads that name a file and either a JavaScript string or a function name, each
 * with a direct flag; the function variant also carries an NBT compound. Both report
 * NetworkSide.SERVER. In each record the codec sends with write and receives with the private
 * buffer constructor, so both must handle the fields in the same order.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public class CefBrowserPacketPayload
{
	/**
	 * Holds one instance of each nested record, so code that walks the array can reach each
	 * payload's ID, codec and side through ICustomPayload.
	 */
	public static ICustomPayload[] PAYLOADS = {
		new SendJsString("", "", false),
		new RunFunctionWithParameters("", "", false, new class_2487()),
	};
	
	public record SendJsString(String fileName, String jsString, boolean direct) implements ICustomPayload
	{
		public static final class_8710.class_9154<SendJsString> ID = new class_8710.class_9154<SendJsString>(MapperPlugin.IdentifierMod("s2c_cef_string"));
		public static final class_9139<class_2540, SendJsString> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new SendJsString(buf));

		/**
		 * The arguments are evaluated left to right, which matches write: fileName, jsString, then
		 * direct.
		 */
		private SendJsString(class_2540 buf) { this(buf.method_19772(), buf.method_19772(), buf.readBoolean()); }
		private void write(class_2540 buf)
		{
			buf.method_10814(this.fileName);
			buf.method_10814(this.jsString);
			buf.method_52964(this.direct);
		}

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		/**
		 * This cast is unchecked, so a caller must ask for T as SendJsString; any other T fails
		 * with ClassCastException where the codec is used.
		 */
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}

	public record RunFunctionWithParameters(String fileName, String jsFunctionName, boolean direct, class_2487 storage) implements ICustomPayload
	{
		public static final class_8710.class_9154<RunFunctionWithParameters> ID = new class_8710.class_9154<RunFunctionWithParameters>(MapperPlugin.IdentifierMod("s2c_cef_function"));
		public static final class_9139<class_2540, RunFunctionWithParameters> CODEC = class_9139.method_56438((value, buf) -> value.write(buf), buf -> new RunFunctionWithParameters(buf));

		/**
		 * The layout is the same as SendJsString's with a compound added at the end, so write must
		 * keep the compound as its last field.
		 */
		private RunFunctionWithParameters(class_2540 buf) { this(buf.method_19772(), buf.method_19772(), buf.readBoolean(), buf.method_10798()); }
		private void write(class_2540 buf)
		{
			buf.method_10814(this.fileName);
			buf.method_10814(this.jsFunctionName);
			buf.method_52964(this.direct);
			buf.method_10794(this.storage);
		}

		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
		@SuppressWarnings("unchecked") @Override public <T extends class_8710> class_9139<class_2540, T> getCodec() { return (class_9139<class_2540, T>) CODEC; }
		@Override public NetworkSide getSide() { return NetworkSide.SERVER; }
	}

}
