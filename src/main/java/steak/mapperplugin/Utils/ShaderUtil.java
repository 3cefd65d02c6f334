/*
 * Keeps post-effect processors keyed by their resolved identifier, in insertion order, up to ten
 * at once. Public methods resolve short identifiers through SHADER_POST_FINDER before using the
 * map. A repeated add raises an entry's stack count instead of loading again. A clear lowers that
 * count and closes the processor only at the last one. PostEffectEntry pairs each processor with
 * its count and the uniform values last set, and render applies the effect once per count.
 */
package steak.mapperplugin.Utils;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7654;

import steak.mapperplugin.MapperPlugin;

@Environment(EnvType.CLIENT)
public class ShaderUtil
{
    private static final class_310 client = class_310.method_1551();
    private static final class_7654 SHADER_POST_FINDER = class_7654.method_45114("shaders/post");

    private static final int MAX_SHADERS_AMOUNT = 10;

    /**
     * After a put makes eleven entries, the oldest inserted one is closed and evicted. Raising a
     * stack count does not move an entry, so age is by first load.
     */
    public static LinkedHashMap<class_2960, PostEffectEntry> postEffectEntryMap = new LinkedHashMap<>()
    {
        @Override
        protected boolean removeEldestEntry(Map.Entry<class_2960, PostEffectEntry> eldest)
        {
            if (size() > MAX_SHADERS_AMOUNT)
            {
                eldest.getValue().effectProcessor.close();
                return true;
            }
            return false;
        }
    };

    /**
     * A load or parse failure is logged and stores nothing, so later updates and clears find no
     * entry for that identifier.
     */
    public static void addPostEffectProcessor(class_2960 identifier)
    {
        identifier = SHADER_POST_FINDER.method_45112(identifier);
        try
        {
            if (postEffectEntryMap.containsKey(identifier))
            {
                PostEffectEntry postEffectEntry = postEffectEntryMap.get(identifier);
                postEffectEntry.addStack();
            }
            else
            {
                class_279 effectProcessor = new class_279(client.method_1531(), client.method_1478(), client.method_1522(), identifier);
                postEffectEntryMap.put(identifier, PostEffectEntry.create(effectProcessor));
            }
        }
        catch (IOException e)
        {
            MapperPlugin.LOGGER.warn("Failed to load shader: {}", identifier, e);
        }
        catch (JsonSyntaxException e)
        {
            MapperPlugin.LOGGER.warn("Failed to parse shader: {}", identifier, e);
        }
    }

    /**
     * With all set, every processor is closed and the identifier is ignored.
     */
    public static void clearPostEffectProcessors(class_2960 identifier, boolean all)
    {
        if (all) clearPostEffectProcessors();
        else clearPostEffectProcessor(SHADER_POST_FINDER.method_45112(identifier));
    }

    public static void clearPostEffectProcessors()
    {
        postEffectEntryMap.values().forEach(postEffectEntry -> postEffectEntry.effectProcessor.close());
        postEffectEntryMap.clear();
    }

    /**
     * Expects an entry for the identifier; the processor is closed inside removeStack before the
     * entry leaves the map.
     */
    private static void clearPostEffectProcessor(class_2960 identifier)
    {
        boolean empty = postEffectEntryMap.get(identifier).removeStack();
        if (empty) postEffectEntryMap.remove(identifier);
    }

    /**
     * Type 2 sets the value, type 0 adds it, and any other type subtracts it. Example: stored 1.0,
     * value 0.5, type 1 gives 0.5; an unseen uniform starts from 0.
     */
    public static void updatePostEffectUniforms(class_2960 identifier, String uniform, float value, int type)
    {
        identifier = SHADER_POST_FINDER.method_45112(identifier);
        PostEffectEntry postEffectEntry = postEffectEntryMap.getOrDefault(identifier, null);
        if (postEffectEntry != null)
        {
            if (type == 2) postEffectEntry.setUniform(uniform, value);
            else
            {
                //add / reduce
                float prevValue = postEffectEntry.getUniformValue(uniform);
                postEffectEntry.setUniform(uniform, prevValue + value * (type == 0 ? 1 : -1));
            }
        }
    }

    public static Set<class_2960> getShaderIds()
    {
        // Lists resources under the shaders/post finder and maps each path back to its short
        // identifier.
        return SHADER_POST_FINDER.method_45113(client.method_1478()).keySet().stream().map(SHADER_POST_FINDER::method_45115).collect(Collectors.toSet());
    }

    @Environment(EnvType.CLIENT)
    public static class PostEffectEntry
    {
        private final class_279 effectProcessor;

        /**
         * Starts at 1 for the request that created the entry.
         */
        private int effectStack = 1;

        /**
         * Last value set per uniform; add and subtract read from here, not from the processor.
         */
        public HashMap<String, Float> uniformsMap;

        private PostEffectEntry(class_279 effectProcessor)
        {
            this.effectProcessor = effectProcessor;
            uniformsMap = new HashMap<>();
        }

        public static PostEffectEntry create(class_279 effectProcessor)
        {
            return new PostEffectEntry(effectProcessor);
        }

        /**
         * Sizes the processor, then runs it effectStack times, so two requests apply the effect
         * twice per frame.
         */
        public void render(int width, int height, float tickDelta)
        {
            effectProcessor.method_1259(width, height);
            for (int i = 0; i < effectStack; i++) effectProcessor.method_1258(tickDelta);
        }

        public float getUniformValue(String uniform)
        {
            return uniformsMap.getOrDefault(uniform, 0f);
        }

        public void setUniform(String uniform, float value)
        {
            uniformsMap.put(uniform, value);
            effectProcessor.method_57799(uniform, value);
        }

        public void addStack()
        {
            effectStack++;
        }

        /**
         * At a count of 1 it closes the processor and returns true so the caller drops the entry;
         * otherwise it only decrements.
         */
        public boolean removeStack()
        {
            if (effectStack == 1)
            {
                effectProcessor.close();
                return true;
            }
            effectStack--;
            return false;
        }

        @Override
        public String toString() {
            return "PostEffectProcessor: " + effectProcessor + " effectStack: " + effectStack + " uniformsMap: " + uniformsMap;
        }
    }
}
