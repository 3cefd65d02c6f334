// Stand-in for Minecraft (net.minecraft.scoreboard.ScoreHolder), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for net.minecraft.scoreboard.ScoreHolder: a name scores are kept under. */
public interface class_9015 {
    String method_5820(); // getNameForScoreboard

    default class_2561 method_5476() { // getDisplayName
        return class_2561.method_43470(method_5820());
    }

    static class_9015 fromName(String name) {
        return () -> name;
    }

    static class_9015 method_55420(GameProfile profile) { // fromProfile
        return fromName(profile.getName());
    }
}
