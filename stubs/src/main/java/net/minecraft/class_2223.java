// Stand-in for Minecraft (net.minecraft.command.argument.ParticleEffectArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.serialization.JsonOps;

/** A particle id, with its options as SNBT after it when its type has any: id{key:value}. */
public class class_2223 implements ArgumentType<class_2394> {
    private static final DynamicCommandExceptionType UNKNOWN = new DynamicCommandExceptionType(id -> class_2561.method_54159("particle.notFound", id));
    private static final DynamicCommandExceptionType INVALID = new DynamicCommandExceptionType(m -> class_2561.method_54159("particle.invalidOptions", m));

    /**
     * The registry access is ignored and particle types come from the static registry; Minecraft
     * keeps it for the type lookup and for reading options.
     */
    public static class_2223 method_9417(class_7157 registryAccess) { return new class_2223(); } // particleEffect

    public static class_2394 method_9421(CommandContext<class_2168> context, String name) { // getParticle
        return context.getArgument(name, class_2394.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public class_2394 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        class_2960 id = class_2232.read(reader);
        class_2396<class_2394> type = (class_2396<class_2394>) class_7923.field_41180.method_17966(id).orElse(null);
        if (type == null) {
            reader.setCursor(start);
            throw UNKNOWN.createWithContext(reader, id);
        }
        class_2487 options = reader.canRead() && reader.peek() == '{' ? new class_2522(reader).readCompound() : new class_2487();
        if (type instanceof class_2394 simple) return simple;
        // Options pass through JSON and JSON ops here; Minecraft decodes the compound itself with
        // registry-aware NBT ops.
        return type.method_29138().codec().parse(JsonOps.INSTANCE, toJson(options))
                .getOrThrow(message -> INVALID.createWithContext(reader, message));
    }

    /** NBT as the JSON the codecs read. */
    public static JsonElement toJson(class_2520 nbt) {
        if (nbt instanceof class_2487 compound) {
            JsonObject object = new JsonObject();
            compound.method_10541().forEach(key -> object.add(key, toJson(compound.method_10580(key))));
            return object;
        }
        if (nbt instanceof class_2499 list) {
            JsonArray array = new JsonArray();
            list.forEach(element -> array.add(toJson(element)));
            return array;
        }
        if (nbt instanceof class_2514 number) return new JsonPrimitive(number.number());
        return new JsonPrimitive(nbt.method_10714());
    }
}
