/*
 * A record holding one function id string, with a Codec that reads it from a "function" field and
 * a packet codec for the same value. onAttack converts the string with class_2960.method_60654 and
 * hands it, with the player, to FunctionComponent.apply.
 */
package steak.mapperplugin.DataComponent;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5699;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AttackEventComponent(String function) implements FunctionComponent {
    /**
     * The "function" field has no orElse default, so data without that key fails to decode.
     */
    public static final Codec<AttackEventComponent> CODEC = RecordCodecBuilder.create(instance -> {
        return instance.group(
                class_5699.field_41759.fieldOf("function").forGetter(AttackEventComponent::function)
        ).apply(instance, AttackEventComponent::new);
    });
    public static final class_9139<class_9129, AttackEventComponent> PACKET_CODEC = class_9139.method_56434(
            class_9135.field_48554, AttackEventComponent::function,
            AttackEventComponent::new
    );

    public void onAttack(class_3222 player) {
        this.apply(player, class_2960.method_60654(function));
    }
}
