// Stand-in for MCEF (com.cinemamod.mcef): the texture a browser paints into; there is no GPU, so its id is 0.
package com.cinemamod.mcef;

public class MCEFRenderer {
    public MCEFRenderer(boolean transparent) {
    }

    public int getTextureID() {
        return 0;
    }
}
