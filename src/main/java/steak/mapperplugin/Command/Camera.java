/*
 * Registers the mp:camera command tree and turns each subcommand into one or more CameraPayload
 * packets sent to the player who ran it. Init returns a callback that builds the whole tree, and
 * each runnable node points at one private static handler. Every handler works the same way. It
 * gets the source's player; if there is none it reports ERROR_PLAYER_ONLY and returns 0. Otherwise
 * it reads its arguments, sends the payload, sends feedback keyed by a commands.* string and
 * returns 1. Reset handlers send fixed default payloads, and reset repeats the same defaults in
 * one batch, so those values have to be kept in step.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2274;
import net.minecraft.class_2277;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.ArgumentType.EnumType.EaseTypeArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.ShakeTypeArgumentType;
import steak.mapperplugin.ArgumentType.StringPosVec3ArgumentType;
import steak.mapperplugin.Packet.Server.CameraPayload;
import steak.mapperplugin.Utils.EasingFunctions;

public class Camera implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        // The requires predicate sits on the root node, so one check covers every subcommand. The
        // argument names given here ("Distance", "Zoom", "FirstPos" and so on) are the keys the
        // handlers read back, so renaming one on only one side breaks the lookup when the command
        // runs. A node that ends without executes cannot be run on its own, such as FirstPos
        // without SecondPos or offset without Offset. A bare mp:camera with no subcommand runs
        // reset.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:camera").requires((p -> p.method_9259(2)))
                .then(class_2170.method_9247("option")
                        .then(class_2170.method_9247("raycast")
                                .then(class_2170.method_9244("Distance", FloatArgumentType.floatArg())
                                        .executes(Camera::raycastOption)
                                ).executes(Camera::raycastReset))
                        .then(class_2170.method_9247("restrict")
                                .then(class_2170.method_9244("FirstPos", class_2277.method_9737())
                                        .then(class_2170.method_9244("SecondPos", class_2277.method_9737())
                                                .executes(Camera::restrictOption)
                                        ))
                                .executes(Camera::restrictReset))
                        .then(class_2170.method_9247("zoom")
                                .then(class_2170.method_9244("Zoom", FloatArgumentType.floatArg(0.1f, 16.0f))
                                        .then(class_2170.method_9244("Duration", FloatArgumentType.floatArg(0.0f, 60.0f))
                                                .then(class_2170.method_9244("Easing", EaseTypeArgumentType.easing())
                                                        .executes(Camera::zoomOption))))
                                .executes(Camera::zoomReset))
                        .then(class_2170.method_9247("lock_rotation")
                                .then(class_2170.method_9244("LockYaw", BoolArgumentType.bool())
                                        .then(class_2170.method_9244("LockPitch", BoolArgumentType.bool())
                                                .executes(Camera::lockRotationOption)))
                                .executes(Camera::lockRotationReset))
                        .then(class_2170.method_9247("shake")
                                .then(class_2170.method_9244("Intensity", FloatArgumentType.floatArg(0.0f, 4.0f))
                                        .then(class_2170.method_9244("Duration", FloatArgumentType.floatArg(0.0f))
                                                .then(class_2170.method_9244("ShakeType", ShakeTypeArgumentType.shakeType())
                                                        .executes(Camera::shakeOption))))
                                .executes(Camera::shakeReset))
                        .then(class_2170.method_9247("roll")
                                .then(class_2170.method_9244("Roll", FloatArgumentType.floatArg())
                                        .then(class_2170.method_9244("Duration", FloatArgumentType.floatArg(0.0f))
                                                .then(class_2170.method_9244("Easing", EaseTypeArgumentType.easing())
                                                        .executes(Camera::rollOption))))
                                .executes(Camera::rollReset))
                        .then(class_2170.method_9247("offset")
                                .then(class_2170.method_9244("Offset", class_2277.method_9735(false))
                                        .executes(Camera::offsetOption)))
                        .then(class_2170.method_9247("fov_effect_scale")
                                .executes(Camera::resetFovEffectScale)
                                .then(class_2170.method_9244("FovEffectScale", FloatArgumentType.floatArg(0.0f, 1.0f))
                                        .executes(Camera::fovEffectScaleOption))))
                .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("Pos", StringPosVec3ArgumentType.cameraVec3())
                                .then(class_2170.method_9244("Rotation", class_2274.method_35802(false))
                                        .then(class_2170.method_9244("EnableMoveX", BoolArgumentType.bool())
                                                .then(class_2170.method_9244("EnableMoveY", BoolArgumentType.bool())
                                                        .then(class_2170.method_9244("EnableMoveZ", BoolArgumentType.bool())
                                                                .then(class_2170.method_9244("EnableMoveYaw", BoolArgumentType.bool())
                                                                        .then(class_2170.method_9244("EnableMovePitch", BoolArgumentType.bool())
                                                                                .then(class_2170.method_9244("Duration", FloatArgumentType.floatArg(0.0f))
                                                                                        .then(class_2170.method_9244("Easing", EaseTypeArgumentType.easing())
                                                                                                .executes(Camera::setCamera))))))))))
                        .executes(Camera::setReset))
                .then(class_2170.method_9247("normalize")
                        .executes(Camera::normalize))
                .executes(Camera::reset));
    }

    /**
     * Turns raycast on with the typed distance. The Distance argument has no bounds, so zero or
     * negative values reach the payload unchanged. The distance is also passed into the feedback,
     * unlike most other handlers, which pass only the player.
     */
    private static int raycastOption(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            float distance = FloatArgumentType.getFloat(objectCommandContext,"Distance");
            ServerPlayNetworking.send(player, new CameraPayload.RaycastOptions(true,distance));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.raycast.apply",
                    player.method_5477(),distance),true);
            return 1;
        } else {
            // Reached when the source has no player. Nothing is sent, and returning 0 reports that
            // the command did not succeed.
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Sends the off form with distance 0.0, the same pair reset sends, so changing one without the
     * other makes the two resets differ.
     */
    private static int raycastReset(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.RaycastOptions(false,0.0f));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.raycast.reset",player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Both corners are read as vectors and sent in argument order, with no sorting into minimum
     * and maximum here. For example, restrict 10 0 10 0 0 0 arrives with (10,0,10) as the first
     * corner and (0,0,0) as the second.
     */
    private static int restrictOption(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            class_243 firstPos = class_2277.method_9736(objectCommandContext,"FirstPos");
            class_243 secondPos = class_2277.method_9736(objectCommandContext,"SecondPos");
            ServerPlayNetworking.send(player, new CameraPayload.RestrictOptions(true, firstPos,secondPos));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.restrict.apply",player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Sends the off flag with both corners set to the class_243.field_1353 constant, matching the
     * restrict packet in reset.
     */
    private static int restrictReset(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.RestrictOptions(false, class_243.field_1353,class_243.field_1353));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.restrict.reset",player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * The argument types hold Zoom to 0.1..16 and Duration to 0..60, so the payload never carries
     * a zoom of 0 or a negative time. Only the zoom value is echoed in the feedback.
     */
    private static int zoomOption(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            float zoom = FloatArgumentType.getFloat(objectCommandContext,"Zoom");
            float duration = FloatArgumentType.getFloat(objectCommandContext,"Duration");
            EasingFunctions.EaseType easing = EaseTypeArgumentType.getEasing(objectCommandContext, "Easing");
            ServerPlayNetworking.send(player, new CameraPayload.ZoomOptions(true, zoom,duration,easing));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.zoom.apply",
                    player.method_5477(),zoom),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Sends the off flag with zoom 1.0, duration 0.0 and LINEAR easing. The same four values are
     * sent by reset.
     */
    private static int zoomReset(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.ZoomOptions(false,1.0f,0.0f,EasingFunctions.EaseType.LINEAR));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.zoom.reset",player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * The payload receives the inverse of the typed flags. For example, lock_rotation true false
     * sends (false, true). So lockRotationReset's (true, true) is the same packet as running
     * lock_rotation false false.
     */
    private static int lockRotationOption(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            boolean LockYaw = BoolArgumentType.getBool(objectCommandContext,"LockYaw");
            boolean LockPitch = BoolArgumentType.getBool(objectCommandContext,"LockPitch");
            ServerPlayNetworking.send(player, new CameraPayload.LockRotationOptions(!LockYaw,!LockPitch));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.lock_rotation.apply",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    private static int lockRotationReset(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.LockRotationOptions(true,true));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.lock_rotation.reset",player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * The argument types hold Intensity to 0..4, while Duration has only a floor of 0. Unlike
     * zoom, raycast and restrict, the payload has no on/off flag, so a shake is described only by
     * these three values.
     */
    private static int shakeOption(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            float Intensity = FloatArgumentType.getFloat(objectCommandContext,"Intensity");
            float Duration = FloatArgumentType.getFloat(objectCommandContext,"Duration");
            ShakeTypeArgumentType.Enum ShakeType = ShakeTypeArgumentType.getShakeType(objectCommandContext,"ShakeType");
            ServerPlayNetworking.send(player, new CameraPayload.ShakeOptions(Intensity,Duration,ShakeType));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.shake.apply",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Sends zero intensity and zero duration with POSITIONAL as the type. The same three values
     * appear in reset.
     */
    private static int shakeReset(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.ShakeOptions(0.0f,0.0f,ShakeTypeArgumentType.Enum.POSITIONAL));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.shake.reset",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * The Roll angle has no bounds, and Duration is at least 0 here. The values go into the
     * payload exactly as typed.
     */
    private static int rollOption(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            float Roll = FloatArgumentType.getFloat(objectCommandContext,"Roll");
            float Duration = FloatArgumentType.getFloat(objectCommandContext,"Duration");
            EasingFunctions.EaseType Easing = EaseTypeArgumentType.getEasing(objectCommandContext,"Easing");
            ServerPlayNetworking.send(player, new CameraPayload.RollOptions(Roll,Duration,Easing));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.roll.apply",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * The duration of -1 lies below the 0 floor of the Duration argument, so a reset roll payload
     * can never equal one built from typed input. Reset sends the same -1.
     */
    private static int rollReset(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.RollOptions(0.0f,-1.0f,EasingFunctions.EaseType.LINEAR));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.roll.reset",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Sends the parsed vector unchanged. The offset branch has no argument-free form, and reset
     * sends no OffsetOptions.
     */
    private static int offsetOption(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            class_243 Offset = class_2277.method_9736(objectCommandContext,"Offset");
            ServerPlayNetworking.send(player, new CameraPayload.OffsetOptions(Offset));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.offset.apply",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * The argument type holds the scale to 0..1, so a typed value is never negative.
     */
    private static int fovEffectScaleOption(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            float fovEffectScale = FloatArgumentType.getFloat(objectCommandContext,"FovEffectScale");
            ServerPlayNetworking.send(player, new CameraPayload.FovScaleOptions(fovEffectScale));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.fov_effect_scale.apply",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Sends -1, which is outside the 0..1 range a user can type, so it cannot be confused with a
     * typed scale. Reset sends the same -1.
     */
    private static int resetFovEffectScale(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.FovScaleOptions(-1.0f));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.option.fov_effect_scale.reset",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Reads all nine arguments from the set branch. Pos stays the String returned by
     * StringPosVec3ArgumentType and is not turned into a vector here. The rotation's field_1343
     * and field_1342 are passed in that order.
     */
    private static int setCamera(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            String Pos = StringPosVec3ArgumentType.getCameraVec3(objectCommandContext, "Pos");
            class_241 Rotation = class_2274.method_9724(objectCommandContext,"Rotation");
            boolean EnableMoveX = BoolArgumentType.getBool(objectCommandContext, "EnableMoveX");
            boolean EnableMoveY = BoolArgumentType.getBool(objectCommandContext, "EnableMoveY");
            boolean EnableMoveZ = BoolArgumentType.getBool(objectCommandContext, "EnableMoveZ");
            boolean EnableMoveYaw = BoolArgumentType.getBool(objectCommandContext, "EnableMoveYaw");
            boolean EnableMovePitch = BoolArgumentType.getBool(objectCommandContext, "EnableMovePitch");
            float Duration = FloatArgumentType.getFloat(objectCommandContext,"Duration");
            EasingFunctions.EaseType Easing = EaseTypeArgumentType.getEasing(objectCommandContext,"Easing");
            // CameraUsing(true) is sent before CameraSetting on every set, even when an earlier
            // set already sent it.
            ServerPlayNetworking.send(player, new CameraPayload.CameraUsing(true));
            ServerPlayNetworking.send(player, new CameraPayload.CameraSetting(Pos,Rotation.field_1343,Rotation.field_1342,
                    EnableMoveX,EnableMoveY,EnableMoveZ,EnableMoveYaw,EnableMovePitch,Duration,Easing));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.set.apply",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    /**
     * Sends only CameraUsing(false) and no option payloads. By contrast, reset also resends the
     * defaults for zoom, restrict, raycast, rotation lock, shake, roll and FOV scale.
     */
    private static int setReset(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.CameraUsing(false));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.set.reset",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Sends an empty Normalize payload. Its feedback key is commands.normalize.apply, without the
     * camera segment the other keys use.
     */
    private static int normalize(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.Normalize());
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.normalize.apply",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Sends eight packets in this order: camera use off, then the same defaults as zoomReset,
     * restrictReset, raycastReset, lockRotationReset, shakeReset, rollReset and
     * resetFovEffectScale. Offset and normalize have no packet here. A change to any single
     * reset's defaults has to be copied here as well, or the two paths will disagree.
     */
    private static int reset(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.CameraUsing(false));
            ServerPlayNetworking.send(player, new CameraPayload.ZoomOptions(false,1.0f,0.0f,EasingFunctions.EaseType.LINEAR));
            ServerPlayNetworking.send(player, new CameraPayload.RestrictOptions(false, class_243.field_1353,class_243.field_1353));
            ServerPlayNetworking.send(player, new CameraPayload.RaycastOptions(false,0.0f));
            ServerPlayNetworking.send(player, new CameraPayload.LockRotationOptions(true,true));
            ServerPlayNetworking.send(player, new CameraPayload.ShakeOptions(0.0f,0.0f,ShakeTypeArgumentType.Enum.POSITIONAL));
            ServerPlayNetworking.send(player, new CameraPayload.RollOptions(0.0f,-1.0f,EasingFunctions.EaseType.LINEAR));
            ServerPlayNetworking.send(player, new CameraPayload.FovScaleOptions(-1f));
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.camera.reset",
                    player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
}
