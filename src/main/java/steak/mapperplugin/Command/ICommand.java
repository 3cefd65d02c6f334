package steak.mapperplugin.Command;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2561;

/**
 * A command of the mod. Implementations are found through ServiceLoader and registered by
 * GlobalRegistry.
 */
public interface ICommand {
    /**
     * Sent when the source has no player, such as the server console.
     */
    class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("commands.error.player_only");
    /**
     * Sent when the source has no entity.
     */
    class_2561 ERROR_ENTITY_ONLY = class_2561.method_43471("commands.error.entity_only");

    /**
     * Returns the callback that registers this command's literal.
     */
    CommandRegistrationCallback Init();

    /**
     * Registers the events this command needs. Runs once, after Init().
     */
    default void setupEvents() {}
}
