/*
 * Animates a HUD element's position, scale and opacity from keyframes read out of JSON. The
 * Serializer builds a tick-sorted map that holds a frame at tick 0. estimateKeyFrame takes a tick,
 * finds the two frames around it, eases between them and stores the blend. getCurrentKeyFrame
 * returns that blend until the next successful estimate. Ticks the method cannot place leave the
 * stored frame unchanged.
 */
package steak.mapperplugin.Hud;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.joml.Vector2i;

import steak.mapperplugin.Utils.EasingFunctions;
import steak.mapperplugin.Utils.EasingFunctions.EaseType;

@Environment(EnvType.CLIENT)
public class FramePlayer {
    /**
     * Keyed by tick. startTime and endTime are its first and last keys, read once in the
     * constructor, so the map must never be empty; the Serializer guarantees this by inserting
     * tick 0.
     */
    private final TreeMap<Integer, KeyFrame> keyFrames;
    /**
     * Starts as EMPTY, whose -1 scale and opacity mean unset; an estimate with an unset target
     * carries these values forward.
     */
    private KeyFrame currentKeyFrame = KeyFrame.EMPTY;
    private final int startTime;
    private final int endTime;
    /**
     * True when only the built-in tick-0 frame exists, which turns estimateKeyFrame into a no-op.
     */
    private final boolean invalid;
    private final boolean loop;

    private FramePlayer(TreeMap<Integer, KeyFrame> keyFrames, boolean invalid, boolean loop) {
        this.keyFrames = keyFrames;
        this.startTime = keyFrames.firstKey();
        this.endTime = keyFrames.lastKey();
        this.invalid = invalid;
        this.loop = loop;
    }

    public KeyFrame getCurrentKeyFrame() {
        return currentKeyFrame;
    }

    public void estimateKeyFrame(int tick) {
        if (invalid) return;
        // Looping wraps the tick below endTime: with endTime 40, tick 85 becomes 5. A tick on a
        // multiple of 40 becomes 0 and is rejected below, so the shown frame is held for that
        // tick.
        tick = loop ? tick % endTime : tick;
        // Requiring tick above startTime keeps lowerEntry from returning null, and tick at most
        // endTime keeps ceilingEntry from returning null.
        if (tick > endTime || tick <= startTime) return;

        Map.Entry<Integer, KeyFrame> lastKeyFrameEntry = this.keyFrames.lowerEntry(tick);
        Map.Entry<Integer, KeyFrame> nextKeyFrameEntry = this.keyFrames.ceilingEntry(tick);
        // From here, startTime and endTime are locals naming the bracketing frames; the fields of
        // the same names are reached only through this.
        int startTime = lastKeyFrameEntry.getKey();
        int endTime = nextKeyFrameEntry.getKey();
        // The curve comes from the earlier frame, so a frame's easing shapes the segment that
        // leads away from it.
        EaseType easing = lastKeyFrameEntry.getValue().easing();

        // k lies in (0, 1]. For frames at 0 and 20 and tick 5, k is 0.25; if the easing returns
        // that unchanged, an x moving from 0 to 100 lands on 25.
        double k = (double) (tick - startTime) / (endTime - startTime);
        double easedT = EasingFunctions.easingResolver(easing, k);

        KeyFrame lastKeyFrame = lastKeyFrameEntry.getValue();
        KeyFrame nextKeyFrame = nextKeyFrameEntry.getValue();

        double estX = interpolate(lastKeyFrame.getX(), nextKeyFrame.getX(), easedT);
        double estY = interpolate(lastKeyFrame.getY(), nextKeyFrame.getY(), easedT);
        // A target of -1 means unset, so the previous result is held instead of blended. A start
        // of -1 blends from the held value: the last one set by a keyframe after the first, else
        // 1, as an unset value is drawn.
        double fromScale = lastKeyFrame.scale() != -1F ? lastKeyFrame.scale() : this.keyFrames.subMap(this.startTime, false, startTime, true).values().stream().map(KeyFrame::scale).filter(v -> v != -1F).reduce((a, b) -> b).orElse(1F);
        double fromOpacity = lastKeyFrame.opacity() != -1F ? lastKeyFrame.opacity() : this.keyFrames.subMap(this.startTime, false, startTime, true).values().stream().map(KeyFrame::opacity).filter(v -> v != -1F).reduce((a, b) -> b).orElse(1F);
        double estScale = (nextKeyFrame.scale() == -1F) ? currentKeyFrame.scale() : interpolate(fromScale, nextKeyFrame.scale(), easedT);
        double estOpacity = (nextKeyFrame.opacity() == -1F) ? currentKeyFrame.opacity() : interpolate(fromOpacity, nextKeyFrame.opacity(), easedT);

        // Positions round to whole pixels. A frame without "pos" was parsed as (0, 0), so position
        // blends toward that point instead of being held.
        this.currentKeyFrame = new KeyFrame(new Vector2i((int) Math.round(estX), (int) Math.round(estY)), (float) estScale, (float) estOpacity, easing);
    }

    private double interpolate(double startValue, double endValue, double k) {
        return startValue + (endValue - startValue) * k;
    }

    @Environment(EnvType.CLIENT)
    public record KeyFrame(Vector2i vec2, float scale, float opacity, EaseType easing) {
        public static final KeyFrame EMPTY = new KeyFrame(new Vector2i(0, 0), -1F, -1F, EaseType.LINEAR);

        public int getX() {
            return vec2().x();
        }

        public int getY() {
            return vec2().y();
        }
    }


    @Environment(EnvType.CLIENT)
    public static class Serializer implements JsonDeserializer<FramePlayer> {

        @Override
        public FramePlayer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonObject = json.getAsJsonObject();

                TreeMap<Integer, KeyFrame> keyFrames = new TreeMap<>();
                // Gives every animation a starting frame of zero scale and zero opacity at tick 0;
                // a JSON key "0" replaces it.
                keyFrames.put(0, new KeyFrame(new Vector2i(0, 0), 0F, 0F, EaseType.LINEAR));

                for (String key : jsonObject.keySet()) {
                    try {
                        // Non-numeric keys such as "loop" throw here and are skipped. A numeric
                        // key whose value is not an object fails the whole parse through the outer
                        // catch.
                        int time = Integer.parseInt(key);
                        JsonObject keyFrame = jsonObject.getAsJsonObject(key);

                        JsonArray posArray = keyFrame.has("pos") ? keyFrame.get("pos").getAsJsonArray() : null;
                        Vector2i vec2 = (posArray != null && posArray.size() == 2) ? new Vector2i(posArray.get(0).getAsInt(), posArray.get(1).getAsInt()) : new Vector2i(0, 0);
                        // Given values are clamped to at least 0, so -1 only ever marks an absent
                        // key.
                        float scale = keyFrame.has("scale") ? Math.max(0F, keyFrame.get("scale").getAsFloat()) : -1F;
                        float opacity = keyFrame.has("opacity") ? Math.max(0F, keyFrame.get("opacity").getAsFloat()) : -1F;
                        EaseType easing = EasingFunctions.getEaseTypeFromJson(keyFrame.get("easing"));
                        keyFrames.put(time, new KeyFrame(vec2, scale, opacity, easing));
                    } catch (NumberFormatException e) {
                        // Invalid time format, skip this entry
                    }
                }

                // Check if there are at least two valid keyframes (including the default keyframe)
                boolean invalid = keyFrames.size() < 2;

                boolean loop = jsonObject.has("loop") ? jsonObject.get("loop").getAsBoolean() : false;

                return new FramePlayer(keyFrames, invalid, loop);
            } catch (Exception e) {
                throw new RuntimeException("Failed to deserialize JSON into FramePlayer: ", e);
            }
        }
    }

}
