// Stand-in for Minecraft (net.minecraft.resource.ResourceFinder), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;
import java.util.Map;

/** Finds the files of one folder with one extension and names them without either. */
public class class_7654 {
    private final String directoryName;
    private final String fileExtension;

    public class_7654(String directoryName, String fileExtension) {
        this.directoryName = directoryName;
        this.fileExtension = fileExtension;
    }

    public static class_7654 method_45114(String directoryName) { return new class_7654(directoryName, ".json"); }

    public class_2960 method_45112(class_2960 id) { // toResourcePath
        return class_2960.method_60655(id.getNamespace(), directoryName + "/" + id.method_12832() + fileExtension);
    }

    public class_2960 method_45115(class_2960 path) { // toResourceId
        String p = path.method_12832();
        return class_2960.method_60655(path.getNamespace(), p.substring(directoryName.length() + 1, p.length() - fileExtension.length()));
    }

    public Map<class_2960, class_3298> method_45113(class_3300 manager) { // findResources
        return manager.findResources(directoryName, id -> id.method_12832().endsWith(fileExtension));
    }

    public Map<class_2960, List<class_3298>> method_45116(class_3300 manager) { // findAllResources
        return manager.findAllResources(directoryName, id -> id.method_12832().endsWith(fileExtension));
    }
}
