// Stand-in for Minecraft (net.minecraft.server.command.CommandOutput), intermediary names as the mod uses them.
package net.minecraft;

public interface class_2165 {
    class_2165 field_17395 = text -> { }; // DUMMY

    void method_43496(class_2561 message); // sendMessage
}
