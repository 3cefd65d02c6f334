/*
 * Declares a single payload record holding three floats, a target-mode byte and a long. It is
 * encoded through one class_9139 codec built from its buffer constructor and write method. Its
 * getSide answers SERVER, and its ID is fixed.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

/**
 * @param yawAngle 水平角度
 * @param pitchAngle 垂直角度
 * @param maxDistance 最大长度
 * @param byteTargetMode 目标模式
 * @param focusTime 持续时间
 */
public record AimAssistPayload(float yawAngle, float pitchAngle, float maxDistance,
							   byte byteTargetMode, long focusTime)
		implements ICustomPayload {
	/**
	 * Instance with all-zero fields, through which the ID, codec and side can be reached. Those
	 * methods ignore the field values.
	 */
	public static ICustomPayload INSTANCE = new AimAssistPayload(
			0f, 0f, 0f, (byte) 0, 0L);

	public static final class_8710.class_9154<AimAssistPayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("aimassist"));
	public static final class_9139<class_2540, AimAssistPayload> CODEC = class_9139.method_56438(AimAssistPayload::write, AimAssistPayload::new);

	private AimAssistPayload(class_2540 buf) {
		// Reads 4+4+4+1+8 = 21 bytes in field order, so write must emit the same sequence.
		this(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readByte(), buf.readLong());
	}

	private void write(class_2540 buf) {
		buf.method_52941(yawAngle);
		buf.method_52941(pitchAngle);
		buf.method_52941(maxDistance);
		buf.method_52997(byteTargetMode);
		buf.method_52974(focusTime);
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
