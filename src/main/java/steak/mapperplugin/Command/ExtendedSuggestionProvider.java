/*
 * Holds a static set of shader identifiers. updateShaderIds stores the caller's set itself rather
 * than a copy, and getShaderIds returns that same live set.
 */
package steak.mapperplugin.Command;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2960;

public class ExtendedSuggestionProvider {
    private static Set<class_2960> shaderIds = new HashSet<>();

    public static Set<class_2960> getShaderIds() {
        return shaderIds;
    }

    public static void updateShaderIds(Set<class_2960> shaderIds) {
        ExtendedSuggestionProvider.shaderIds = shaderIds;
    }
}
