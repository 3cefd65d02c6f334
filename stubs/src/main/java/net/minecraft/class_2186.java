// Stand-in for Minecraft (net.minecraft.command.argument.EntityArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * One entity: a selector (@s, @p, @a, @e with [type=..., name=..., limit=..., sort=nearest]),
 * a player's name or an entity's UUID.
 */
public class class_2186 implements ArgumentType<class_2186.Selector> {
    private static final SimpleCommandExceptionType NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.entity"));
    private static final SimpleCommandExceptionType TOO_MANY = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.toomany"));
    private static final DynamicCommandExceptionType UNKNOWN_SELECTOR = new DynamicCommandExceptionType(s -> class_2561.method_54159("argument.entity.selector.unknown", s));
    private static final DynamicCommandExceptionType UNKNOWN_OPTION = new DynamicCommandExceptionType(s -> class_2561.method_54159("argument.entity.options.unknown", s));

    public static class_2186 method_9309() { return new class_2186(); } // entity

    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException { // getEntity
        List<class_1297> found = context.getArgument(name, Selector.class).find(context.getSource());
        if (found.isEmpty()) throw NOT_FOUND.create();
        // The game's single-entity type already rejects at parse time any selector whose limit is
        // above 1, such as @e or @a; this stub fails only here, once more than one entity is
        // found.
        if (found.size() > 1) throw TOO_MANY.create();
        return found.getFirst();
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != '@') {
            int start = reader.getCursor();
            while (reader.canRead() && reader.peek() != ' ') reader.skip();
            return new Selector(' ', reader.getString().substring(start, reader.getCursor()), null, null, 1, false);
        }
        reader.skip();
        if (!reader.canRead()) throw UNKNOWN_SELECTOR.createWithContext(reader, "@");
        char kind = reader.read();
        if ("spae".indexOf(kind) < 0) throw UNKNOWN_SELECTOR.createWithContext(reader, "@" + kind);
        String type = null, name = null;
        int limit = kind == 'a' || kind == 'e' ? Integer.MAX_VALUE : 1;
        boolean nearest = kind == 'p';
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                reader.skipWhitespace();
                String option = reader.readUnquotedString();
                reader.skipWhitespace();
                reader.expect('=');
                reader.skipWhitespace();
                switch (option) {
                    case "type" -> type = class_2232.read(reader).toString();
                    case "name" -> name = reader.readString();
                    // A limit below 1 is not rejected here, while the game reports it as too
                    // small.
                    case "limit" -> limit = reader.readInt();
                    // Any sort value other than nearest leaves the order as found; the game also
                    // knows furthest, random and arbitrary and rejects any other value.
                    case "sort" -> nearest = reader.readUnquotedString().equals("nearest");
                    default -> throw UNKNOWN_OPTION.createWithContext(reader, option);
                }
                reader.skipWhitespace();
                if (reader.canRead() && reader.peek() == ',') reader.skip();
            }
            reader.expect(']');
        }
        return new Selector(kind, null, type, name, limit, nearest);
    }

    /** A parsed selector, resolved against the source when the command runs. */
    public record Selector(char kind, String playerOrUuid, String type, String name, int limit, boolean nearest) {
        public List<class_1297> find(class_2168 source) {
            List<class_1297> candidates = new ArrayList<>();
            List<class_3222> players = source.method_9211().method_3760().method_14571();
            switch (kind) {
                case 's' -> { if (source.method_9228() != null) candidates.add(source.method_9228()); }
                case 'p', 'a' -> candidates.addAll(players);
                // Only the source's own world is searched, while the game's @e looks through every
                // world of the server.
                case 'e' -> candidates.addAll(source.method_9225().entities);
                default -> {
                    for (class_3222 player : players) if (player.method_5477().getString().equals(playerOrUuid)) candidates.add(player);
                    if (candidates.isEmpty()) {
                        try {
                            UUID uuid = UUID.fromString(playerOrUuid);
                            for (class_1297 entity : source.method_9225().entities) if (entity.method_5667().equals(uuid)) candidates.add(entity);
                        } catch (IllegalArgumentException ignored) {
                            // neither a player's name nor a UUID: nothing found
                        }
                    }
                }
            }
            candidates.removeIf(e -> (type != null && !type.equals(String.valueOf(e.method_5864())))
                    || (name != null && !name.equals(e.method_5477().getString())));
            if (nearest) candidates.sort(Comparator.comparingDouble(e -> e.method_19538().method_1025(source.method_9222())));
            return candidates.size() > limit ? new ArrayList<>(candidates.subList(0, limit)) : candidates;
        }
    }
}
