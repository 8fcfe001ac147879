/*
 * Runs the plug-in against the stub server. Each test gets a new temporary plugins folder, builds
 * a server on it, and enables the main class named in the plugin.yml found through the test class
 * loader. It then sends commands as players or as the console, and checks what each sender's
 * received list collected. Simulated time moves only when the scheduler is told to run up to a
 * tick. After edit, start must run again so that a new plug-in reads the changed file, which stays
 * in the same folder.
 */
package eu.velnorex.dailyrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DailyrewardsTest {
    /**
     * Every successful claim message is this prefix followed by the player's name and "!".
     */
    static final String CLAIMED = "§6[Daily] §aReward claimed, ";

    @TempDir
    Path plugins;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins.toFile());
        server.enable(getClass().getClassLoader());
    }

    /**
     * This works only on the config.yml that enabling already saved into the data folder. Every
     * match is replaced, and a missing match changes nothing without any error.
     */
    void edit(String from, String to) throws Exception {
        Path config = plugins.resolve("DailyRewards/config.yml");
        Files.writeString(config, Files.readString(config).replace(from, to));
    }

    /**
     * The list is fetched before dispatching, and joining an existing player fires no new join
     * event. If the command sends nothing, the last earlier message is returned; if the list is
     * empty, this throws.
     */
    String run(String name, String command) throws Exception {
        List<Object> got = server.join(name).received;
        Bukkit.dispatchCommand(Bukkit.getPlayer(name), command);
        return got.get(got.size() - 1).toString();
    }

    @Test
    void joinMessageSuggestsDaily() throws Exception {
        // The player's first message is the clickable join text, so index 0 holds it.
        TextComponent message = (TextComponent) server.join("Steve").received.get(0);
        assertEquals("§aClick to claim your daily reward /daily", message.getText() + " " + message.getClickEvent().getValue());
    }

    @Test
    void dailyUntilMidnight() throws Exception {
        assertEquals(CLAIMED + "Alex!", run("Alex", "daily"));
        assertEquals(List.of("give Alex diamond 1", "give Alex emerald 5"), Bukkit.getConsoleSender().received);
        assertEquals("§6[Daily] §cCome back after midnight", run("Alex", "daily"));
        // 24 × 60 × 60 × 20 = 1,728,000 ticks, which is one day at 20 ticks a second.
        Bukkit.getScheduler().runUntil(24 * 60 * 60 * 20);
        assertEquals(CLAIMED + "Alex!", run("Alex", "daily"));
    }

    @Test
    void dailyInHoursMode() throws Exception {
        // Turns the flag that comes before daily-time off and sets 3725 s, which is 1h 2m 5s.
        // Depending on real time passed between the two claims, 5s or 4s is left.
        edit("true\ndaily-time: 86400", "false\ndaily-time: 3725");
        start();
        run("Dan", "daily");
        assertEquals(true, run("Dan", "daily").matches("§6\\[Daily] §cWait 1h 2m [45]s"));
    }

    @Test
    void resetInBothModes() throws Exception {
        // On the first pass, replacing "true\n" with itself leaves the file unchanged.
        for (String mode : List.of("true", "false")) {
            edit("true\n", mode + "\n");
            start();
            run("Carl", "daily");
            run("Carl", "dailyrewards reset Carl");
            assertEquals(CLAIMED + "Carl!", run("Carl", "daily"));
        }
    }

    @Test
    void reload() throws Exception {
        edit("Reloaded", "Read again");
        assertEquals("§6[Daily] §aRead again", run("Eve", "dailyrewards reload"));
    }

    @Test
    void errors() throws Exception {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "daily");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "dailyrewards");
        // "dailyrewards " splits to the label alone, so it sends no arguments, like "foo" it gets
        // the subcommand list.
        for (String args : List.of("reset", "reset Nobody", "", "foo")) run("Fay", "dailyrewards " + args);
        String players = "§7Only players can run this command !", valid = "§7Valid subcommands: [reset, reload]";
        assertEquals(List.of(players, players), Bukkit.getConsoleSender().received);
        // Index 0 is the join message, and indexes 1 to 4 answer the four arguments in order.
        assertEquals(List.of("§7You must specify a player name", "§7The given player doesn't exist !", valid, valid), server.join("Fay").received.subList(1, 5));
    }
}
