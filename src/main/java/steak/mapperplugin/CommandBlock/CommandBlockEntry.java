/*
 * Holds a command source and an ordered list of command lines as a timer callback, so a batch of
 * commands can be scheduled under an identifier and later run on the server. An entry starts from
 * empty(), collects lines through addCommandLine, and is bound to a source, type, identifier and
 * delay by signature. It is then handed to executeTask, which registers it on the timer at world
 * time plus delay. When the timer calls method_974, a LOOP entry reschedules itself first, and
 * then every line runs against the stored source. Serializer turns an entry into NBT and back, so
 * scheduled entries are kept when the timer is saved and loaded.
 */
package steak.mapperplugin.CommandBlock;

import java.util.LinkedList;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_234;
import net.minecraft.class_236;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2489;
import net.minecraft.class_2494;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5244;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import steak.mapperplugin.Command.MutableServerCommandSource;
import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.MapperPlugin;

public record CommandBlockEntry(class_2168 serverCommandSource, LinkedList<String> commandList, CommandBlockEntry.ScheduleType type, String identifier,long delay) implements class_234<MinecraftServer>
{
    /**
     * Source given to entries built by empty(); signature supplies the real one.
     */
    private static final class_2168 DUMMY_SOURCE = new class_2168(class_2165.field_17395,class_243.field_1353,class_241.field_1340,null,0,"", class_5244.field_39003,null,null);
    public static CommandBlockEntry empty()
    {
        LinkedList<String> commandEntry = new LinkedList<>();
        // The fresh LinkedList lets addCommandLine append, and the DUMMY type makes executeTask
        // skip registration for an entry that signature has not yet given another type.
        return new CommandBlockEntry(DUMMY_SOURCE, commandEntry,ScheduleType.DUMMY,"",0);
    }

    public CommandBlockEntry signature(class_2168 source, ScheduleType type, String identifier,long delay)
    {
        // The same commandList reference is passed rather than a copy, so lines added to either
        // entry afterwards show up in both; the source is taken after method_9230(2).
        return new CommandBlockEntry(source.method_9230(2),this.commandList, type, identifier, delay);
    }
    public void addCommandLine(String commandLine)
    {
        this.commandList.add(commandLine);
    }
    public void executeTask(String identifier, class_236<MinecraftServer> timer, long worldTime)
    {
        // LOOP, REPLACE and DUMMY call method_22593 with the identifier before anything is
        // registered; APPEND skips this call.
        if (this.type.isClean())
        {
            timer.method_22593(identifier);
        }
        if (!this.type.isDummy())
        {
            // The due time is absolute: worldTime 1000 with delay 20 registers the entry for tick
            // 1020.
            long time = worldTime + this.delay;
            timer.method_985(identifier,time,this);
        }
    }
    @Override
    public void method_974(MinecraftServer server, class_236<MinecraftServer> timer, long time) {
        // A LOOP entry re-registers itself before running its commands, using the time from
        // server.method_30002(); a delay of 0 ends the loop, because the warning is logged,
        // nothing is rescheduled and this run's commands are skipped.
        if (this.type == ScheduleType.LOOP)
        {
            if (this.delay == 0)
            {
                MapperPlugin.LOGGER.warn("The interval for a repeating scheduled task must be greater than 0. Interrupt task: {}",this.identifier);
                return;
            }
            executeTask(this.identifier,timer,server.method_30002().method_8510());
        }
        // The cast requires the stored source object to implement MutableServerCommandSource; each
        // command then runs in list order with the source rebound to the given server.
        MutableServerCommandSource mutableSource = (MutableServerCommandSource)this.serverCommandSource;
        this.commandList.forEach(command -> server.method_3734().method_44252(mutableSource.mapperPlugin$withServer(server).method_9217(),command));
    }
    public enum ScheduleType
    {
        /**
         * The flag tells executeTask whether to call method_22593 for the identifier first; only
         * APPEND leaves it false.
         */
        APPEND(false),
        LOOP(true),
        REPLACE(true),
        DUMMY(true);
        private final boolean clean;
        ScheduleType(boolean isClean)
        {
            this.clean = isClean;
        }
        public boolean isClean()
        {
            return this.clean;
        }
        public boolean isDummy()
        {
            return this == DUMMY;
        }
    }
    /**
     * Registered under MapperPlugin.IdentifierMod("schedule"); the server is read once at
     * construction, so a serializer built while GlobalRegistry has no server keeps null and
     * restores entries without world or entity.
     */
    public static class Serializer extends class_234.class_235<MinecraftServer,CommandBlockEntry>
    {
        private static final UUID EMPTY_UUID = new UUID(0, 0);
        private final MinecraftServer server = GlobalRegistry.getInstance().getMinecraftServer();
        public Serializer()
        {
            super(MapperPlugin.IdentifierMod("schedule"), CommandBlockEntry.class);
        }

        @Override
        public void method_975(class_2487 nbt, CommandBlockEntry entry)
        {
            class_2487 sourceNbt = new class_2487();
            class_2168 source = entry.serverCommandSource;
            MutableServerCommandSource mutableSource = (MutableServerCommandSource)source;
            class_2165 output = mutableSource.mapperplugin$getCommandOutput();
            // Only the class name of the output is stored; reading recreates the output through a
            // no-argument constructor.
            sourceNbt.method_10582("Output", output.getClass().getName());
            class_2499 posList = new class_2499();
            class_243 pos = source.method_9222();
            posList.add(class_2489.method_23241(pos.field_1352));
            posList.add(class_2489.method_23241(pos.field_1351));
            posList.add(class_2489.method_23241(pos.field_1350));
            sourceNbt.method_10566("Position", posList);
            class_2499 rotationList = new class_2499();
            class_241 rotation = source.method_9210();
            rotationList.add(class_2494.method_23244(rotation.field_1343));
            rotationList.add(class_2494.method_23244(rotation.field_1342));
            sourceNbt.method_10566("Rotation",rotationList);
            // A source without a world is stored under the id of class_1937.field_25179, so the
            // World key is always written.
            class_2960 world = source.method_9225() != null ? source.method_9225().method_27983().method_29177(): class_1937.field_25179.method_29177();
            sourceNbt.method_10582("World",world.toString());
            sourceNbt.method_10569("PermissionLevel",mutableSource.mapperPlugin$getPermissionLevel());
            sourceNbt.method_10582("Name",source.method_9214());
            sourceNbt.method_10582("DisplayName", class_2561.class_2562.method_10867(source.method_9223(), class_5455.field_40585));
            // EMPTY_UUID is written when the source has no entity; on reading, a UUID that matches
            // no loaded entity leaves the entity null.
            sourceNbt.method_25927("Entity",source.method_9228() != null ? source.method_9228().method_5667() : EMPTY_UUID);
            nbt.method_10566("Source",sourceNbt);
            class_2499 commands = new class_2499();
            entry.commandList.forEach(cmd -> commands.add(class_2519.method_23256(cmd)));
            nbt.method_10566("CommandList", commands);
            // The enum constant name is stored so ScheduleType.valueOf can restore it; a name
            // matching no constant makes valueOf throw.
            nbt.method_10582("ScheduleType", entry.type.name());
            nbt.method_10582("Identifier", entry.identifier);
            nbt.method_10544("Delay",entry.delay);
        }

        @Override
        public CommandBlockEntry method_976(class_2487 nbt)
        {
            class_2487 sourceNbt = nbt.method_10562("Source");
            String outputClass = sourceNbt.method_10558("Output");
            class_2165 output = class_2165.field_17395;
            // Failure to load or construct the class, or a class not assignable to class_2165,
            // leaves the default class_2165.field_17395.
            try {
                Class<?> clazz = Class.forName(outputClass);
                if (class_2165.class.isAssignableFrom(clazz)) {
                    output = (class_2165)clazz.getDeclaredConstructor().newInstance();
                }
            } catch (Exception ignored) {}

            System.out.println(output);
            class_2499 posList = sourceNbt.method_10554("Position", 6); // 6 = double
            class_243 position = new class_243(
                    posList.method_10611(0),
                    posList.method_10611(1),
                    posList.method_10611(2)
            );
            // NBT tag type 5 is float, matching the two floats written for rotation.
            class_2499 rotList = sourceNbt.method_10554("Rotation", 5);
            class_241 rotation = new class_241(
                    rotList.method_10604(0),
                    rotList.method_10604(1)
            );
            class_3218 world = null;
            class_1297 entity = null;
            // World and entity can only be resolved with a server; without one both stay null in
            // the rebuilt source.
            if (this.server != null)
            {
                class_5321<class_1937> worldRegistryKey = class_5321.method_29179(
                        class_7924.field_41223,
                        class_2960.method_60654(sourceNbt.method_10558("World"))
                );
                world = this.server.method_3847(worldRegistryKey);
                UUID uuid = sourceNbt.method_25926("Entity");
                // Worlds are searched in turn and the first match wins.
                for (class_3218 serverWorld : this.server.method_3738())
                {
                    entity = serverWorld.method_14190(uuid);
                    if (entity != null)
                    {
                        break;
                    }
                }
            }
        // The stored permission level is passed to the constructor as it was saved.
        int level = sourceNbt.method_10550("PermissionLevel");
            class_2168 source = new class_2168(output,
                    position,
                    rotation,
                    world,
                    level,
                    sourceNbt.method_10558("Name"),
                    class_2561.class_2562.method_10877(sourceNbt.method_10558("DisplayName"), class_5455.field_40585),
                    this.server,
                    entity
            );
            LinkedList<String> commands = new LinkedList<>();
            // NBT tag type 8 is string; lines keep their saved order.
            nbt.method_10554("CommandList", 8).forEach(tag -> commands.add(tag.method_10714()));
            return new CommandBlockEntry(source, commands, ScheduleType.valueOf(nbt.method_10558("ScheduleType")), nbt.method_10558("Identifier"), nbt.method_10537("Delay"));
        }
    }

}
