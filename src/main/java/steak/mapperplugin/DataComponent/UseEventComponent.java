/*
 * A record pairing a function id with a hand choice. onUse calls FunctionComponent.apply only when
 * the hand passed in matches the stored choice, so a use with the other hand does nothing.
 */
package steak.mapperplugin.DataComponent;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1268;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5699;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UseEventComponent(String function, boolean mainHand) implements FunctionComponent {
    public static final Codec<UseEventComponent> CODEC = RecordCodecBuilder.create(instance -> {
        return instance.group(
                class_5699.field_41759.fieldOf("function").forGetter(UseEventComponent::function),
                Codec.BOOL.fieldOf("main_hand").orElse(true).forGetter(UseEventComponent::mainHand)
        ).apply(instance, UseEventComponent::new);
    });
    public static final class_9139<class_9129, UseEventComponent> PACKET_CODEC = class_9139.method_56435(
            class_9135.field_48554, UseEventComponent::function,
            class_9135.field_48547, UseEventComponent::mainHand,
            UseEventComponent::new
    );

    public void onUse(class_3222 player, class_1268 hand) {
        // mainHand true selects class_1268.field_5808 and false selects field_5810; any other hand
        // value skips the call.
        if (hand == (mainHand ? class_1268.field_5808 : class_1268.field_5810)) {
            this.apply(player, class_2960.method_60654(function));
        }

    }
}
