package steak.mapperplugin.Command;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/**
 * Registers mp:input, which sets the input permissions, cooldowns and operations of a player.
 */
public class Input implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> {};
    }

    /**
     * What a cooldown applies to; the ordinal is what InputPayload.Cooldown sends.
     */
    public enum CooldownTarget {
    }
}
