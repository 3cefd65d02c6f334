/*
 * Collects the camera payload records, each a small value type with its own ID, codec and side,
 * and every one of them answers SERVER. CameraUsing carries one flag. CameraSetting carries a
 * string, yaw, pitch, five enable flags, a duration and an easing. Each Options record carries one
 * group of settings: raycast, zoom, two restrict vectors, rotation locks, shake, roll, an offset
 * vector or an FOV effect scale. Normalize carries nothing. Every record encodes by writing its
 * components in declaration order and decodes by reading them back in that same order.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.ArgumentType.EnumType.ShakeTypeArgumentType;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;
import steak.mapperplugin.Utils.EasingFunctions;

public class CameraPayload {
    /**
     * Holds one instance of all eleven records. They are built with empty, false, zero or null
     * fields, with class_243.field_1353 for the vectors and -1f for the FovScaleOptions entry.
     * These values never affect the ID, codec or side.
     */
    public static ICustomPayload[] PAYLOADS = new ICustomPayload[] {
			new CameraUsing(false),
			new CameraSetting("", 0f, 0f, false, false, false, false, false, 0f, null),
			new RaycastOptions(false, 0f),
			new ZoomOptions(false, 0f, 0f, null),
			new RestrictOptions(false, class_243.field_1353, class_243.field_1353),
			new LockRotationOptions(false, false),
			new ShakeOptions(0f, 0f, null),
			new RollOptions(0f, 0f, null),
			new OffsetOptions(class_243.field_1353),
			new FovScaleOptions(-1f),
			new Normalize()
	};
    /**
     * Body is a single boolean, one byte on the wire.
     */
    public record CameraUsing(boolean bool) implements ICustomPayload {
        public static final class_8710.class_9154<CameraUsing> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_using"));
        /**
         * method_56438 takes the write method and the buffer constructor as the encoder and
         * decoder. The same pattern repeats in every record below.
         */
        public static final class_9139<class_2540, CameraUsing> CODEC = class_9139.method_56438(CameraUsing::write, CameraUsing::new);

        private CameraUsing(class_2540 buf) {
            this(buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_52964(bool);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            // Returns the static ID whatever the instance's field values are, which is why the
            // PAYLOADS entries can carry any values.
            return ID;
        }

		@SuppressWarnings("unchecked")
        @Override
        public <T extends class_8710> class_9139<class_2540, T> getCodec() {
            // Returns the same static CODEC object on every call. The caller's T only changes the
            // compile-time type.
            return (class_9139<class_2540, T>) CODEC;
        }

        @Override
        public NetworkSide getSide() {
            return NetworkSide.SERVER;
        }
    }

    /**
     * Wire order is the string, Yaw, Pitch, five flags (X, Y, Z, yaw, pitch), Duration, then
     * easing. After the string, the fixed fields take 4+4+5×1+4 = 17 bytes before the enum.
     */
    public record CameraSetting(String vec3String, float Yaw, float Pitch,
								boolean EnableMoveX, boolean EnableMoveY, boolean EnableMoveZ,
								boolean EnableMoveYaw, boolean EnableMovePitch,
								float Duration, EasingFunctions.EaseType easing) implements ICustomPayload {
        public static final class_8710.class_9154<CameraSetting> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_setting"));
        public static final class_9139<class_2540, CameraSetting> CODEC = class_9139.method_56438(CameraSetting::write, CameraSetting::new);

        private CameraSetting(class_2540 buf) {
            // Each readBoolean must line up with the method_52964 call at the same position in
            // write. Moving EnableMoveYaw ahead of EnableMoveZ in only one of the two would swap
            // those two flags without any error.
            this(buf.method_19772(), buf.readFloat(), buf.readFloat(),
					buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
					buf.readFloat(), buf.method_10818(EasingFunctions.EaseType.class));
        }

        private void write(class_2540 buf) {
            buf.method_10814(vec3String);
            buf.method_52941(Yaw);
            buf.method_52941(Pitch);
            buf.method_52964(EnableMoveX);
            buf.method_52964(EnableMoveY);
            buf.method_52964(EnableMoveZ);
			buf.method_52964(EnableMoveYaw);
			buf.method_52964(EnableMovePitch);
			buf.method_52941(Duration);
			// The easing enum is written last, so it is also the last value the constructor reads.
			buf.method_10817(easing);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }

		/**
		 * T must be CameraSetting. The cast is unchecked, so a wrong T fails
		 * only where the codec is used.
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

	/**
	 * Sends one boolean then one float, 5 bytes in all. The distance is sent even when state is
	 * false.
	 */
	public record RaycastOptions(boolean state, float distance) implements ICustomPayload {
		public static final class_8710.class_9154<RaycastOptions> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_option_raycast"));
		public static final class_9139<class_2540, RaycastOptions> CODEC = class_9139.method_56438(RaycastOptions::write, RaycastOptions::new);

		private RaycastOptions(class_2540 buf) {
			// Reads the flag, then the distance float, in the same order as write.
			this(buf.readBoolean(), buf.readFloat());
		}

		private void write(class_2540 buf) {
			buf.method_52964(state);
			buf.method_52941(distance);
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

	/**
	 * Holds a boolean, two floats and an EasingFunctions.EaseType enum, which is read back using
	 * the same class token.
	 */
	public record ZoomOptions(boolean state, float zoom, float duration, EasingFunctions.EaseType easing) implements ICustomPayload {
		public static final class_8710.class_9154<ZoomOptions> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_option_zoom"));
		public static final class_9139<class_2540, ZoomOptions> CODEC = class_9139.method_56438(ZoomOptions::write, ZoomOptions::new);

		private ZoomOptions(class_2540 buf) {
			// Reads zoom before duration, matching write. Both are floats, so a swap on one side
			// would not fail but would exchange the two values.
			this(buf.readBoolean(), buf.readFloat(), buf.readFloat(), buf.method_10818(EasingFunctions.EaseType.class));
		}

		private void write(class_2540 buf) {
			buf.method_52964(state);
			buf.method_52941(zoom);
			buf.method_52941(duration);
			buf.method_10817(easing);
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

	/**
	 * Holds a boolean followed by two class_243 values, written with method_52955 and read with
	 * method_52996 in vec1, vec2 order.
	 */
	public record RestrictOptions(boolean state, class_243 vec1, class_243 vec2) implements ICustomPayload {
		public static final class_8710.class_9154<RestrictOptions> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_option_restrict"));
		public static final class_9139<class_2540, RestrictOptions> CODEC = class_9139.method_56438(RestrictOptions::write, RestrictOptions::new);

		private RestrictOptions(class_2540 buf) {
			// Because both vectors use the same reader, swapping vec1 and vec2 on one side would
			// not make decoding fail.
			this(buf.readBoolean(), buf.method_52996(), buf.method_52996());
		}

		private void write(class_2540 buf) {
			buf.method_52964(state);
			buf.method_52955(vec1);
			buf.method_52955(vec2);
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

	/**
	 * Two booleans, allowYaw then allowPitch, two bytes in total.
	 */
	public record LockRotationOptions(boolean allowYaw, boolean allowPitch) implements ICustomPayload {
		public static final class_8710.class_9154<LockRotationOptions> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_option_lock_rotation"));
		public static final class_9139<class_2540, LockRotationOptions> CODEC = class_9139.method_56438(LockRotationOptions::write, LockRotationOptions::new);

		private LockRotationOptions(class_2540 buf) {
			this(buf.readBoolean(), buf.readBoolean());
		}

		private void write(class_2540 buf) {
			buf.method_52964(allowYaw);
			// Writes in the same allowYaw, allowPitch order that the constructor reads.
			buf.method_52964(allowPitch);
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

	/**
	 * Holds two floats and a ShakeTypeArgumentType.Enum, whereas ZoomOptions and RollOptions use
	 * EasingFunctions.EaseType.
	 */
	public record ShakeOptions(float intensity, float duration, ShakeTypeArgumentType.Enum shakeType) implements ICustomPayload {
		public static final class_8710.class_9154<ShakeOptions> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_option_shake"));
		public static final class_9139<class_2540, ShakeOptions> CODEC = class_9139.method_56438(ShakeOptions::write, ShakeOptions::new);

		private ShakeOptions(class_2540 buf) {
			// Passing ShakeTypeArgumentType.Enum.class tells the reader which enum to rebuild, and
			// it has to name the same type that write sends.
			this(buf.readFloat(), buf.readFloat(), buf.method_10818(ShakeTypeArgumentType.Enum.class));
		}

		private void write(class_2540 buf) {
			buf.method_52941(intensity);
			buf.method_52941(duration);
			buf.method_10817(shakeType);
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

	/**
	 * Holds the roll, duration and easing in that order, with 4+4 bytes of floats before the enum.
	 */
	public record RollOptions(float roll, float duration, EasingFunctions.EaseType easing) implements ICustomPayload {
		public static final class_8710.class_9154<RollOptions> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_option_roll"));
		public static final class_9139<class_2540, RollOptions> CODEC = class_9139.method_56438(RollOptions::write, RollOptions::new);

		private RollOptions(class_2540 buf) {
			// Reads two floats, then the easing enum, in the same order write uses.
			this(buf.readFloat(), buf.readFloat(), buf.method_10818(EasingFunctions.EaseType.class));
		}

		private void write(class_2540 buf) {
			buf.method_52941(roll);
			buf.method_52941(duration);
			buf.method_10817(easing);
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

	/**
	 * Body is one class_243 value, written with method_52955.
	 */
	public record OffsetOptions(class_243 offset) implements ICustomPayload {
		public static final class_8710.class_9154<OffsetOptions> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_option_offset"));
		public static final class_9139<class_2540, OffsetOptions> CODEC = class_9139.method_56438(OffsetOptions::write, OffsetOptions::new);

		private OffsetOptions(class_2540 buf) {
			// Reads the single vector with method_52996, the counterpart of the method_52955 call
			// in write.
			this(buf.method_52996());
		}

		private void write(class_2540 buf) {
			buf.method_52955(offset);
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

	/**
	 * Holds one float, 4 bytes; the PAYLOADS entry is built with -1f.
	 */
	public record FovScaleOptions(float fovEffectScale) implements ICustomPayload {
		public static final class_8710.class_9154<FovScaleOptions> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_option_fov_effect_scale"));
		public static final class_9139<class_2540, FovScaleOptions> CODEC = class_9139.method_56438(FovScaleOptions::write, FovScaleOptions::new);

		private FovScaleOptions(class_2540 buf) {
			// No range check is applied, so any float value, such as the -1f used in PAYLOADS, is
			// accepted unchanged.
			this(buf.readFloat());
		}

		private void write(class_2540 buf) {
			buf.method_52941(fovEffectScale);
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

	/**
	 * Has no components: write emits nothing and the constructor reads nothing, so the packet is
	 * identified only by its ID.
	 */
	public record Normalize() implements ICustomPayload {
		public static final class_8710.class_9154<Normalize> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("camera_normalize"));
		public static final class_9139<class_2540, Normalize> CODEC = class_9139.method_56438(Normalize::write, Normalize::new);

		private Normalize(class_2540 buf) {
			// The buffer parameter is required by the constructor reference in CODEC but is never
			// read.
			this();
		}

		/**
		 * No bytes are written, and as a record with no components, any two Normalize instances
		 * are equal.
		 */
		private void write(class_2540 buf) {}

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
}
