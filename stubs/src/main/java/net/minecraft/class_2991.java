// Stand-in for Minecraft (net.minecraft.server.function.CommandFunctionManager), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;

public class class_2991 {
    private final MinecraftServer server;
    private Map<class_2960, class_2158> functions = Map.of();

    public class_2991(MinecraftServer server) {
        this.server = server;
    }

    public void load(class_3300 resources) {
        functions = class_5349.load(resources);
    }

    public Optional<class_2158> method_12905(class_2960 id) { // getFunction
        return Optional.ofNullable(functions.get(id));
    }

    public void method_12904(class_2158 function, class_2168 source) { // execute
        for (String line : function.lines()) {
            String command = line.strip();
            // Runs each raw line as a command as it comes; the game parses functions when loading
            // them, including macro and continued lines.
            if (!command.isEmpty() && !command.startsWith("#")) server.method_3734().method_44252(source, command);
        }
    }
}
