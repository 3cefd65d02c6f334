/*
 * At the end of each tick, turns the attack, use and space flags from KeyboardInput, plus the
 * player's own sneak state, into per-key transition codes. The codes are kept in one compound that
 * is saved under "Options" in the player's NBT. The tick then sends any pending HudManager score
 * entry to this player's client. Attacks first run the held item's attack-event component.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_9015;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.DataComponent.AttackEventComponent;
import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.Manager.HudManager;
import steak.mapperplugin.Network.KeyboardInput;
import steak.mapperplugin.Packet.Server.PrivateScorePayload;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    /**
     * Mixin cast so the injected methods can call the target player's own methods.
     */
    @Unique
    class_3222 self = (class_3222) (Object) this;

    @Unique
    class_2487 option = new class_2487();

    /**
     * Previous-tick key states all start false, so a key already down on the first tracked tick
     * reports 1 (pressed).
     */
    @Unique
    private boolean prevAtk = false;
    @Unique
    private boolean prevUse = false;
    @Unique
    private boolean prevSpace = false;
    @Unique
    private boolean prevSneak = false;

    @Inject(method = "tick", at = @At("RETURN"))
    private void onTick(CallbackInfo ci) {
        // With no entry for this player, the codes and the prev states keep their last values.
        if (KeyboardInput.playerOptionsData.containsKey(this.self.method_5667())) {
            boolean[] bools = KeyboardInput.playerOptionsData.get(this.self.method_5667());
            boolean atk = bools[0];
            boolean use = bools[1];
            boolean space = bools[2];
            boolean sneak = this.self.method_5715();
            // Entries are overwritten on every tracked tick, so each key holds only its latest
            // transition.
            this.option.method_10569("attack", stateChange(this.prevAtk, atk));
            this.option.method_10569("use", stateChange(this.prevUse, use));
            this.option.method_10569("space", stateChange(this.prevSpace, space));
            this.option.method_10569("sneak", stateChange(this.prevSneak, sneak));
            this.prevAtk = atk;
            this.prevUse = use;
            this.prevSpace = space;
            this.prevSneak = sneak;
        }
        updateScore2Client();
    }

    @Inject(method = "writeCustomDataToNbt", at = @At("RETURN"))
    private void onWriteCustomDataToNbt(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10566("Options", this.option);
    }

    // 0: 无动作
    // 1: 按下
    // 2: 按住
    // 3: 释放
    @Unique
    private byte stateChange(boolean prev, boolean current) {
        // For example, prev true and current false gives 3, and prev false and current false gives
        // 0.
        return prev ? (current ? (byte) 2 : (byte) 3) : (current ? (byte) 1 : (byte) 0);
    }

    @Unique
    private void updateScore2Client() {
        class_9015 scoreHolder = class_9015.method_55420(this.self.method_7334());
        String selfName = scoreHolder.method_5820();
        if(HudManager.addedCount.containsKey(selfName)) {
            class_3545<String, Integer> pair = HudManager.scoreHolders.get(selfName);
            if(pair != null) {
                // The entry is removed before sending, so each pending pair reaches the client
                // once.
                HudManager.scoreHolders.remove(selfName);
                // A pair missing either value ends tracking for this name and sends a payload with
                // empty text, zero and the flag set.
                if(pair.method_15442() == null || pair.method_15441() == null) {
                    HudManager.addedCount.remove(selfName);
                    ServerPlayNetworking.send(this.self, new PrivateScorePayload("", 0, true));
                } else {
                    ServerPlayNetworking.send(this.self, new PrivateScorePayload(pair.method_15442(), pair.method_15441(), false));
                }
            }
        }
    }

    @Inject(method = "attack", at = @At("HEAD"))
    private void onAttack(class_1297 target, CallbackInfo ci) {
        class_1799 itemStack = this.self.method_59958();
        // Only items carrying the component trigger anything; other items leave the attack
        // unchanged.
        AttackEventComponent functionComponent = itemStack.method_57824(GlobalRegistry.ATTACK_EVENT_COMPONENT);
        if (functionComponent != null) {
            functionComponent.onAttack(this.self);
        }
    }
}
