/*
 * Draws one item, chosen by a JSON selector, at half size on the HUD, with a count taken from a
 * tracked score. The Serializer keeps the selector as raw JSON, and render resolves it on every
 * call, so the stack shown follows the player's inventory at that moment. A customModelData of -1
 * means none is set.
 */
package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9334;
import net.minecraft.class_9348;
import net.minecraft.class_9349;

import org.joml.Vector2i;

import steak.mapperplugin.Hud.LayerDraw;

@Environment(EnvType.CLIENT)
public record ItemPart(ItemSelector itemSelector, ScoreTracker scoreTracker, int customModelData,
                       Sort sort) implements PartContext {

    @Override
    public void render(class_332 context, int offsetX, int offsetY) {
        // The two method_22903 calls are matched by the two method_22909 calls at the end; keep
        // the counts on both sides equal when changing this method.
        class_4587 matrixStack = context.method_51448();
        matrixStack.method_22903();
        matrixStack.method_22903();
        // method_46416 receives half the offsets and method_22905 receives 0.5, while both draw
        // calls below still receive the full offsets.
        matrixStack.method_46416(offsetX * 0.5F, offsetY * 0.5F, 0F);
        matrixStack.method_22905(0.5F, 0.5F, 0.5F);

        class_1799 itemStack = itemSelector.getItemStack(customModelData);
        context.method_51427(itemStack, offsetX, offsetY);

        // method_7939 sets the score on copyItemStack, the method_7972 result, and not on
        // itemStack, which for slot and "#selected" forms comes straight from the player's
        // inventory.
        class_1799 copyItemStack = itemStack.method_7972();
        copyItemStack.method_7939(scoreTracker.getObjectiveScore());
        context.method_51431(textRenderer, copyItemStack, offsetX, offsetY);

        matrixStack.method_22909();
        matrixStack.method_22909();
    }

    @Override
    public Vector2i getSize() {
        // Fixed at 8 by 8, whatever item is selected or its count.
        return new Vector2i(8, 8);
    }

    @Override
    public PartTypes getType() {
        return PartTypes.ITEM;
    }

    @Override
    public Sort getSort() {
        return sort;
    }

    @Environment(EnvType.CLIENT)
    private record ItemSelector(JsonElement jsonElement) {
        private class_1799 getItemStack(int customModelData) {
            // Without a client player, every form yields class_1799.field_8037.
            if (PartContext.client.field_1724 != null) {
                class_1661 playerInventory = PartContext.client.field_1724.method_31548();

                if (!jsonElement.isJsonPrimitive() || jsonElement.getAsJsonPrimitive().isString()) {
                    String itemString = jsonElement.getAsString();
                    class_9348 slotRange = class_9349.method_58080(itemString);

                    // The literal "#selected" is checked before the slot-range result is used.
                    if (itemString.equals("#selected")) {
                        return playerInventory.method_7391();
                    } else if (slotRange != null) {
                        return PartContext.client.field_1724.method_32318(slotRange.method_58075().getInt(0)).method_32327();
                    } else {
                        // Any other string is an id for class_7923.field_41178. An id with no
                        // entry leaves this chain and reaches the field_8037 return at the end.
                        Optional<class_1792> item = class_7923.field_41178.method_17966(class_2960.method_60654(itemString));
                        class_1792 foundItem = item.orElse(null);
                        if (foundItem != null) {
                            class_1799 itemStack = new class_1799(foundItem);

                            // -1 is the Serializer's value for a missing "custom_model_data"; any
                            // other value, 0 included, is attached as a class_9280.
                            if (customModelData != -1) {
                                itemStack.method_57379(class_9334.field_49637, new class_9280(customModelData));
                            }

                            return itemStack;
                        }
                    }
                } else if (jsonElement.getAsJsonPrimitive().isNumber()) {
                    // A number is used directly as the index passed to method_5438.
                    int slot = jsonElement.getAsJsonPrimitive().getAsInt();
                    return playerInventory.method_5438(slot);
                } else {
                    return class_1799.field_8037;
                }
            }
            return class_1799.field_8037;
        }
    }


    @Environment(EnvType.CLIENT)
    public record Serializer(LayerDraw layerDraw) implements JsonDeserializer<ItemPart> {

        @Override
        public ItemPart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonValue = json.getAsJsonObject().get("value").getAsJsonObject();

                ScoreTracker.Serializer serializer = new ScoreTracker.Serializer();
                ScoreTracker scoreTracker = serializer.deserialize(jsonValue.get("count"), ScoreTracker.class, context);

                int customModelData = jsonValue.has("custom_model_data") ? jsonValue.get("custom_model_data").getAsInt() : -1;
                ItemSelector itemSelector = new ItemSelector(jsonValue.get("item"));
                // "sort" is read from the part object itself, beside "value", not from inside it.
                Sort sort = Sort.getSortFromJson(json.getAsJsonObject().get("sort"));
                return new ItemPart(itemSelector, scoreTracker, customModelData, sort);
            } catch (Exception e) {
                throw new RuntimeException("Failed to deserialize JSON into ItemPart: ", e);
            }
        }

    }


}
