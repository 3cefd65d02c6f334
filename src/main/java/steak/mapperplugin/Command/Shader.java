/*
 * Adds the mp:shader command, whose subcommands act on the running player's client shaders by
 * sending ShaderPayload messages rather than changing anything on the server. add and clear are
 * declared in the first registration. The uniform branch is attached afterwards: the registered
 * root is copied into a builder, each of three LiteralCommandObjects adds its action literal with
 * the shared arguments, and the builder is registered again so the nodes merge. add, clear and
 * uniform each need a player source and otherwise fail with ERROR_PLAYER_ONLY. Path arguments
 * suggest the ids from ExtendedSuggestionProvider.getShaderIds().
 */
package steak.mapperplugin.Command;

import com.google.common.collect.ImmutableList;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.Server.ShaderPayload;

public class Shader implements ICommand {

	@Override
	public CommandRegistrationCallback Init() {			
		
		return (dispatcher, access, env) -> {
			
			// mp:shader
			List<LiteralCommandObject> COMMAND_OBJECTS = ImmutableList.<LiteralCommandObject>of(
					new addUniformCommandObject(),
					new removeUniformCommandObject(),
					new setUniformCommandObject()
			);
			
			// The suggestions list only the ids from getShaderIds(), but the Path argument still
			// accepts any identifier that is typed.
			var node = dispatcher.register(
		            class_2170.method_9247("mp:shader")
		            .requires((source) -> source.method_9259(2) )
		            
		            .then(class_2170.method_9247("add")
		            		.then(class_2170.method_9244("Path", class_2232.method_9441())
		            				.suggests((ctx, builder) -> class_2172.method_9270(ExtendedSuggestionProvider.getShaderIds(), builder))		            		
		            				.executes(Shader::add)))
		            
		            .then(class_2170.method_9247("clear")
		            		.then(class_2170.method_9244("Path",class_2232.method_9441())
		            				.suggests((ctx, builder) -> class_2172.method_9270(ExtendedSuggestionProvider.getShaderIds(), builder))
			            			.executes( context -> clear(context, class_2232.method_9443(context, "Path"), false)))
		            		.executes( context -> clear(context, MapperPlugin.IdentifierMod("shaders/clear"), true)))
		    	);	
			
			// createBuilder carries over the root's requirement, so the uniform branch has the
			// same method_9259(2) check.
			LiteralArgumentBuilder<class_2168> literalArgumentBuilder = node.createBuilder();
			
			for (LiteralCommandObject object : COMMAND_OBJECTS) {
				// Each pass creates a new uniform literal with one action literal under it.
				// Registering into the same root merges them into mp:shader uniform add|remove|set
				// <Path> <Uniform> <Value>.
				literalArgumentBuilder.then(object.addArgumentsToBuilder(
						class_2170.method_9247("uniform"),
						args -> args.then(class_2170.method_9244("Path", class_2232.method_9441())
		            			.suggests((ctx, builder) -> class_2172.method_9270(ExtendedSuggestionProvider.getShaderIds(), builder))	
								.then(class_2170.method_9244("Uniform", StringArgumentType.string())
									.then(class_2170.method_9244("Value", FloatArgumentType.floatArg())
										.executes(object::execute))))
					));
			}

            dispatcher.register(literalArgumentBuilder);
		};
	}
	
    private static int add(CommandContext<class_2168> context) {
        class_3222 entity = context.getSource().method_44023();

        if (entity != null) {	
        	class_2960 id = class_2232.method_9443(context, "Path");
        	// Only the id is sent; the server does not check which shader it names.
        	ServerPlayNetworking.send(entity, new ShaderPayload.Add(id));
        	
        	context.getSource().method_9226(() -> class_2561.method_43469("commands.shader.apply", new Object[] {entity.method_5477()}), true);
            return 1;
        } else {
        	context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    private static int clear(CommandContext<class_2168> context, class_2960 id, boolean all) {
        class_3222 entity = (context.getSource()).method_44023();

        if (entity != null) {	
        	// The payload carries both the id and the all flag exactly as the branch chose them.
        	ServerPlayNetworking.send(entity, new ShaderPayload.Clear(id, all));
        	
        	context.getSource().method_9226(() -> class_2561.method_43469("commands.shader.clear", new Object[] {entity.method_5477()}), true);
            return 1;
        } else {
        	context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    
    /**
     * actionNum comes from whichever command object matched (0 add, 1 remove, 2 set). It is sent
     * unchanged in the Uniform payload along with the path, the uniform name and the float value.
     */
    private static int uniform(CommandContext<class_2168> context, int actionNum) {
        class_3222 entity = (context.getSource()).method_44023();

        if (entity != null) {
        	class_2960 id = class_2232.method_9443(context, "Path");
        	String name = StringArgumentType.getString(context, "Uniform");
        	float value = FloatArgumentType.getFloat(context, "Value");

        	ServerPlayNetworking.send(entity, new ShaderPayload.Uniform(id, name, value, actionNum));
        	
        	// This feedback names the uniform, not the player as in add and clear.
        	context.getSource().method_9226(() -> class_2561.method_43469("commands.shader.uniform", new Object[] {name}), true);
            return 1;
        } else {
        	context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    
	/**
	 * The argumentAdder callback supplies the Path, Uniform and Value chain, so each object only
	 * chooses the action literal placed under uniform and the number that execute passes on.
	 */
	private static class addUniformCommandObject implements LiteralCommandObject {

		@Override
		public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(
						ArgumentBuilder<class_2168, ?> subcommandNode,
						Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {

			return subcommandNode.then(argumentAdder.apply(
					class_2170.method_9247("add")
			));
		}

		@Override
		public int execute(CommandContext<class_2168> context) {
	        return Shader.uniform(context, 0);
		}
	}

	private static class removeUniformCommandObject implements LiteralCommandObject {

		@Override
		public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(
						ArgumentBuilder<class_2168, ?> subcommandNode,
						Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {

			return subcommandNode.then(argumentAdder.apply(
					class_2170.method_9247("remove")
			));
		}

		@Override
		public int execute(CommandContext<class_2168> context) {
	        return Shader.uniform(context, 1);
		}
	}
	
	private static class setUniformCommandObject implements LiteralCommandObject {

		@Override
		public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(
						ArgumentBuilder<class_2168, ?> subcommandNode,
						Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {

			return subcommandNode.then(argumentAdder.apply(
					class_2170.method_9247("set")
			));
		}

		@Override
		public int execute(CommandContext<class_2168> context) {
	        return Shader.uniform(context, 2);
		}
	}
}
