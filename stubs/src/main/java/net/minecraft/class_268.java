// Stand-in for Minecraft (net.minecraft.scoreboard.Team), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.scoreboard.Team. */
public class class_268 extends class_270 {
    private final String name;
    private class_2561 prefix = class_2561.method_43473();
    private class_2561 suffix = class_2561.method_43473();

    public class_268(String name) {
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    @Override
    public class_5250 decorateName(class_2561 name) {
        return class_2561.method_43473().method_10852(prefix).method_10852(name).method_10852(suffix);
    }

    /** The name with the team's prefix and suffix, or just a copy of it without a team. */
    public static class_5250 method_1142(class_270 team, class_2561 name) { // decorateName
        return team == null ? class_2561.method_43473().method_10852(name) : team.decorateName(name);
    }
}
