/*
 * Extends class_8710 so that each payload also reports its own class_9139 codec and NetworkSide.
 */
package steak.mapperplugin.Packet;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public interface ICustomPayload extends class_8710 {
    <T extends class_8710> class_9139<class_2540, T> getCodec();
    NetworkSide getSide();
}
