// Host stand-in: the buffers a frame draws into.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;

public class MultiBufferSource {
    private final List<Identifier> textures = new ArrayList<>();

    /** Stand-in: a full-screen quad with this texture. */
    public void drawTexture(Identifier texture) { textures.add(texture); }

    public List<Identifier> drawnTextures() { return textures; }
}
