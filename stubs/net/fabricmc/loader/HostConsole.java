// Stand-in for Fabric Loader and the game: a short host console. It starts the mod through the entry point that
// fabric.mod.json names, builds a flat world with one player who has one Pokémon, and runs console lines in it.
// Mixins are not applied here; MixedBattle and the glow shown by `state` stand in for what the mod's two do.
package net.fabricmc.loader;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.spawning.CobblemonSpawnPools;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawner;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.ai.StrongBattleAI;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import com.mojang.brigadier.CommandDispatcher;
import com.talvario.cobblemongrassspawn.WildEncounterBattle;
import com.talvario.cobblemongrassspawn.WildEncounterBattleInstance;
import com.talvario.cobblemongrassspawn.client.WildEncounterGlowClientState;
import dev.architectury.event.events.client.ClientCommandRegistrationEvent;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Unit;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1113;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class HostConsole {
    private static HostConsole instance;
    public final boolean dedicated;
    public final String modId;
    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = server.method_30002();
    public final class_3222 player = new class_3222(world, "Player");
    private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
    private final CommandDispatcher<ClientCommandRegistrationEvent.ClientCommandSourceStack> clientCommands = new CommandDispatcher<>();

    /** Starts the mod once per JVM, with its config folder in configDir; a client with its integrated server unless dedicated. */
    public static synchronized HostConsole boot(Path configDir, boolean dedicated) throws Exception {
        if (instance == null) {
            System.setProperty("host.configDir", configDir.toString());
            System.setProperty("host.env", dedicated ? "SERVER" : "CLIENT");
            instance = new HostConsole(dedicated);
        }
        return instance;
    }

    private HostConsole(boolean dedicated) throws Exception {
        this.dedicated = dedicated;
        String modJson;
        try (InputStream in = HostConsole.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            modJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        modId = find(modJson, "\"id\"\\s*:\\s*\"([^\"]+)\"");
        // Only the first main entry point is started, and fabric.mod.json is read with patterns
        // rather than parsed, whereas Fabric Loader starts every listed main entry point.
        String entryPoint = find(modJson, "\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"");
        ((ModInitializer) Class.forName(entryPoint).getConstructor().newInstance()).onInitialize();
        CobblemonEvents.COBBLEMON_INITIALISED.emit(Unit.INSTANCE);

        BattleRegistry.battleFactory = MixedBattle::new;
        class_7157 registryAccess = new class_7157() {};
        CommandRegistrationEvent.EVENT.invoker().register(commands, registryAccess,
                dedicated ? class_2170.class_5364.field_25420 : class_2170.class_5364.field_25421);
        if (!dedicated) ClientCommandRegistrationEvent.EVENT.invoker().register(clientCommands, registryAccess);

        player.method_23327(0.5, 64, 0.5);
        player.permissionLevel = dedicated ? 0 : 4;
        PlayerExtensionsKt.party(player).set(0, PokemonSpecies.INSTANCE.getByName("pikachu").create(10));
        join();
    }

    private static String find(String json, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(json);
        if (!matcher.find()) throw new IllegalStateException("fabric.mod.json lacks " + regex);
        return matcher.group(1);
    }

    public static void main(String[] args) throws Exception {
        boolean dedicated = args.length > 0 && args[0].equals("server");
        HostConsole host = boot(Path.of(System.getProperty("host.configDir", "run/config")), dedicated);
        System.out.println((dedicated ? "Dedicated server" : "Client with its integrated server")
                + " ready; the player stands at 0.5 64 0.5 on grass_block. Lines: /..., client /..., setblock x y z id, tp x y z,"
                + " tick [n], use <item>, place <item> x y z, tab, battle, battle end, natural-spawn, state, quit, join, op, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.print(host.run(line));
            if (line.trim().equals("stop")) break;
        }
    }

    /** Runs one console line; returns what it printed and every message the player got meanwhile. */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) tick();
                }
                case "setblock" -> world.method_8501(pos(words, 1), class_7923.field_41175.method_10223(class_2960.method_60654(words[4])).method_9564());
                case "tp" -> player.method_23327(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                case "use" -> use(words[1], out);
                case "place" -> {
                    class_1747 blockItem = (class_1747) item(words[1]);
                    // The block is set straight into the world, so no item use runs and nothing is
                    // used up, unlike placing a block item in the game.
                    world.method_8501(pos(words, 2), blockItem.method_7711().method_9564());
                    out.append("placed ").append(blockItem.method_7711()).append('\n');
                }
                case "tab" -> tab(out);
                case "battle" -> battle(words.length > 1 && words[1].equals("end"), out);
                case "natural-spawn" -> naturalSpawn(out);
                case "state" -> state(out);
                case "quit" -> quit();
                case "join" -> join();
                case "op" -> player.permissionLevel = 4;
                case "stop" -> LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(server);
                case "client" -> clientCommand(line.trim().substring("client".length()).trim(), out);
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown line: " + line);
                    commands.execute(line.substring(1), new class_2168(player));
                }
            }
        } catch (RuntimeException e) {
            out.append("error: ").append(e.getMessage()).append('\n');
        }
        for (String message : player.messages) out.append(message).append('\n');
        player.messages.clear();
        return out.toString();
    }

    private static class_2338 pos(String[] words, int first) {
        return new class_2338(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private class_1792 item(String id) {
        class_2960 itemId = id.contains(":") ? class_2960.method_60654(id) : class_2960.method_60655(modId, id);
        class_1792 item = class_7923.field_41178.method_10223(itemId);
        if (item == null) throw new IllegalArgumentException("Unknown item: " + itemId);
        return item;
    }

    /** One game tick; then the client learns which battle it is in, as Cobblemon's packets would tell it, and ticks. */
    private void tick() {
        server.method_3748();
        TickEvent.SERVER_POST.invoker().tick(server);
        if (dedicated) return;
        PokemonBattle battle = BattleRegistry.getBattleByParticipatingPlayer(player);
        CobblemonClient.INSTANCE.setBattle(battle == null ? null : new ClientBattle(battle.getBattleId()));
        ClientTickEvent.CLIENT_POST.invoker().tick(class_310.method_1551());
    }

    private void use(String id, StringBuilder out) {
        class_1792 item = item(id);
        // A fresh one-item stack replaces whatever was in the main hand first, where the game uses
        // the stack the player already holds.
        player.method_6122(class_1268.field_5808, new class_1799(item));
        class_1271<class_1799> result = item.method_7836(world, player, class_1268.field_5808);
        out.append(id).append(result.method_5467() == class_1269.field_5812 ? ": used" : ": nothing happened")
                .append(", left in hand: ").append(result.method_5466().method_7947()).append('\n');
    }

    private void tab(StringBuilder out) {
        for (class_1761 group : class_7923.field_44687.values()) {
            out.append(group.method_7737().getString()).append(':');
            for (class_1799 stack : group.method_47313()) out.append(' ').append(stack.method_7909());
            out.append('\n');
        }
    }

    private void battle(boolean end, StringBuilder out) {
        if (end) {
            PokemonBattle battle = BattleRegistry.getBattleByParticipatingPlayer(player);
            if (battle == null) throw new IllegalStateException("not in a battle");
            battle.end();
            out.append("battle ended\n");
            return;
        }
        PokemonEntity wild = world.method_27909().stream()
                .filter(entity -> entity instanceof PokemonEntity && entity.method_5805()).map(PokemonEntity.class::cast)
                .min(Comparator.comparingDouble(player::method_5858))
                .orElseThrow(() -> new IllegalStateException("no wild Pokémon here"));
        Pokemon pokemon = wild.getPokemon();
        BattleRegistry.startBattle(BattleFormat.Companion.getGEN_9_SINGLES(),
                new BattleSide(new PlayerBattleActor(player.method_5667(), PlayerExtensionsKt.party(player).toBattleTeam(false, false))),
                new BattleSide(new PokemonBattleActor(pokemon.getUuid(), new BattlePokemon(pokemon, pokemon, e -> Unit.INSTANCE), -1f, new StrongBattleAI(2))),
                false)
                .ifSuccessful(battle -> {
                    out.append("battle started with ").append(pokemon.getSpecies()).append('\n');
                    return Unit.INSTANCE;
                })
                .ifErrored(errors -> {
                    out.append("battle not started: ").append(errors).append('\n');
                    return Unit.INSTANCE;
                });
    }

    private void naturalSpawn(StringBuilder out) {
        List<?> pool = CobblemonSpawnPools.WORLD_SPAWN_POOL;
        // The detail is drawn uniformly from the whole pool, with none of the weights or spawn
        // conditions that Cobblemon's spawning applies.
        PokemonSpawnDetail detail = (PokemonSpawnDetail) pool.get(world.field_9229.method_43048(pool.size()));
        // The level is fixed at 5 here, whereas Cobblemon's natural spawns take a level from the
        // spawn detail.
        PokemonEntity spawned = new PlayerSpawner(player).spawn(PokemonSpecies.INSTANCE.getByName(detail.getPokemon().getSpecies()), 5);
        out.append(spawned == null ? "Cobblemon's spawn was cancelled" : "Cobblemon spawned " + spawned.getPokemon().getSpecies()).append('\n');
    }

    private void state(StringBuilder out) {
        out.append("effects:");
        for (Map.Entry<class_6880<class_1291>, class_1293> effect : player.method_6088().entrySet()) {
            out.append(' ').append(class_7923.field_41174.method_10221(effect.getKey().comp_349()).path())
                    .append(' ').append(effect.getValue().method_5584());
        }
        out.append("\nwild:");
        for (class_1297 entity : world.method_27909()) {
            if (!(entity instanceof PokemonEntity wild)) continue;
            out.append(' ').append(wild.getPokemon().getSpecies()).append(wild.getPokemon().getShiny() ? " (shiny)" : "")
                    .append(" at ").append(wild.method_19538());
            // What the client mixin reads to make the entity glow.
            Integer glow = dedicated ? null : WildEncounterGlowClientState.getGlowColor(wild.getPokemon().getUuid());
            out.append(glow == null ? " no glow;" : String.format(" glow #%06X;", glow));
        }
        PokemonBattle battle = BattleRegistry.getBattleByParticipatingPlayer(player);
        out.append("\nbattle: ").append(battle == null ? "none" : battle.getBattleId()).append("\nmusic:");
        for (class_1113 sound : class_310.method_1551().method_1483().playing()) {
            out.append(' ').append(sound.method_4775()).append(" at volume ").append(sound.method_4781());
        }
        out.append('\n');
    }

    private void clientCommand(String command, StringBuilder out) {
        if (dedicated) throw new IllegalStateException("a dedicated server has no client");
        if (!command.startsWith("/")) throw new IllegalArgumentException("client commands start with /");
        clientCommands.execute(command.substring(1), new ClientCommandRegistrationEvent.ClientCommandSourceStack() {
            public void arch$sendSuccess(Supplier<class_2561> message, boolean broadcastToAdmins) {
                player.method_7353(message.get(), false);
            }

            public void arch$sendFailure(class_2561 message) {
                player.method_7353(message, false);
            }
        });
    }

    private void quit() {
        PlayerEvent.PLAYER_QUIT.invoker().quit(player);
        server.method_3760().method_14571().remove(player);
        if (!dedicated) ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().quit(new class_746());
    }

    private void join() {
        if (!server.method_3760().method_14571().contains(player)) server.method_3760().method_14571().add(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
    }

    /** What PokemonBattleMixin makes of every battle in the game: one that holds its wild encounter. */
    private static final class MixedBattle extends PokemonBattle implements WildEncounterBattle {
        private WildEncounterBattleInstance wildEncounterBattle;

        MixedBattle(BattleFormat format, BattleSide side1, BattleSide side2) {
            super(format, side1, side2);
        }

        @Override
        public void barto_setWildEncounterBattle(WildEncounterBattleInstance instance) {
            wildEncounterBattle = instance;
        }
    }
}
