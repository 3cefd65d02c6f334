/*
 * Keeps a capped list of one-entry maps, each pairing a server-sent identifier with a class_279
 * built from it, and registers two client receivers that change that list. An Add payload builds
 * the class_279 and appends it, first closing and dropping the oldest entry once ten are held. A
 * Clear payload closes and removes either the first entry for one identifier or every entry. The
 * list is public static state shared by both handlers and clearPostEffectProcessors.
 */
package steak.mapperplugin.Network;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.Server.ShaderPayload;

@Environment(EnvType.CLIENT)
public class Shader {

    public static List<Map<class_2960, class_279>> postEffectProcessors = new ArrayList<>();
    private static final int MAX_SHADERS_AMOUNT = 10;

    public static void NetWorkRegister() {

        ClientPlayNetworking.registerGlobalReceiver(ShaderPayload.Add.ID, (payload, context)->{

            class_2960 identifier = payload.identifier();

            class_310 client = context.client();

            try {

                // The class_279 is built before any eviction, so a load or parse failure leaves
                // the list unchanged.
                class_279 effectShader =
                        new class_279(client.method_1531(), client.method_1478(), client.method_1522(), identifier);

                Map<class_2960,class_279> map = Map.of(identifier, effectShader);

                // Drop the oldest shader once the limit is reached
                if (postEffectProcessors.size() >= MAX_SHADERS_AMOUNT){
                    // Because the check is >= before adding, the list never grows past ten: with
                    // ten entries, the first is closed and removed, then the new one makes ten
                    // again.
                    clearPostEffectProcessor(postEffectProcessors.getFirst());
                }

                postEffectProcessors.add(map);

            } catch (IOException e) {
                MapperPlugin.LOGGER.warn("Failed to load shader: {}", identifier, e);
            } catch (JsonSyntaxException e) {
                MapperPlugin.LOGGER.warn("Failed to parse shader: {}", identifier, e);
            }

        });

        ClientPlayNetworking.registerGlobalReceiver(ShaderPayload.Clear.ID, (payload, context)->{

            class_2960 identifier = payload.identifier();
            boolean removeAll = payload.all();

            if (!removeAll){
                for (Map<class_2960,class_279> map : postEffectProcessors){
                    if(map.containsKey(identifier)){
                        clearPostEffectProcessor(map);
                        // Returning right after the removal stops the loop from advancing over a
                        // list it just changed, and it means only the first matching entry is
                        // cleared.
                        return;
                    }
                }
            }else {
                clearPostEffectProcessors();
            }

        });

    }


    public static void clearPostEffectProcessors()  {
        // Every held class_279 is closed before the list is emptied, so dropping the entries
        // leaves none unclosed.
        postEffectProcessors.forEach(x -> {
            x.values().forEach(class_279::close);
        });
        postEffectProcessors.clear();
    }

    private static void clearPostEffectProcessor(Map<class_2960,class_279> map){
        map.values().forEach(class_279::close);
        // List.remove(Object) removes the first element equal to this map.
        postEffectProcessors.remove(map);
    }


}
