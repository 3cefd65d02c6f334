// Stand-in for Mod Menu (com.terraformersmc.modmenu.api): the entrypoint through which a mod offers its config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** The factory of the mod's config screen; by default none (a factory giving null). */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
