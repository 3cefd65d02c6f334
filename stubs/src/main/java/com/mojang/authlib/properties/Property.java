// Stand-in for authlib (com.mojang.authlib.properties): one named profile property, e.g. "textures".
package com.mojang.authlib.properties;

public record Property(String name, String value, String signature) {
    public boolean hasSignature() {
        return signature != null;
    }
}
