// Stand-in for Minecraft (net.minecraft.client.gl.PostEffectProcessor), intermediary names as the mod uses them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for net.minecraft.client.gl.PostEffectProcessor: reads the post effect JSON through the
 * resource manager (IOException when missing, JsonSyntaxException when malformed) and prints one
 * line when loaded, when a uniform is set and when closed.
 */
public class class_279 implements AutoCloseable {
    private final class_2960 id;
    private final JsonElement json;
    private final Map<String, Float> uniforms = new HashMap<>();
    private int width;
    private int height;

    public class_279(class_1060 textureManager, class_3300 resourceManager, class_276 framebuffer, class_2960 id) throws IOException, JsonSyntaxException {
        this.id = id;
        this.width = framebuffer.textureWidth;
        this.height = framebuffer.textureHeight;
        if (resourceManager == null) throw new FileNotFoundException(id.toString());
        String path = id.method_12832();
        int slash = path.lastIndexOf('/');
        class_7654 finder = class_7654.method_45114(slash < 0 ? "" : path.substring(0, slash));
        class_3298 resource = finder.method_45113(resourceManager).get(id);
        if (resource == null) throw new FileNotFoundException(id.toString());
        try (InputStream in = resource.method_14482(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            this.json = JsonParser.parseReader(reader);
        }
        if (!json.isJsonObject()) throw new JsonSyntaxException("Post effect " + id + " is not a JSON object");
        System.out.println("[shader] load " + id);
    }

    public void method_1259(int width, int height) { // setupDimensions
        this.width = width;
        this.height = height;
    }

    /** render: one frame of the effect over the screen. */
    public void method_1258(float tickDelta) {
        System.out.println("[shader] render " + id + " " + width + "x" + height);
    }

    public void method_57799(String name, float value) { // setUniforms
        uniforms.put(name, value);
        System.out.println("[shader] uniform " + id + " " + name + " " + value);
    }

    @Override
    public void close() {
        System.out.println("[shader] close " + id);
    }
}
