package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

// Stand-in for a Spigot server, with one plug-in.
public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final CommandSender console = new CommandSender("CONSOLE");
    final Map<String, Player> players = new HashMap<>();
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Each new Server overwrites the static one, while Bukkit refuses to redefine its server
        // once it is set.
        Bukkit.server = this;
    }

    public File getPluginsFolder() { return pluginsFolder; }
    public PluginManager getPluginManager() { return pluginManager; }

    public void enable(ClassLoader loader) throws Exception {
        String main = YamlConfiguration.loadConfiguration(loader.getResourceAsStream("plugin.yml")).getString("main");
        plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
        plugin.setEnabled(true);
    }

    public Player join(String name) throws Exception {
        if (!players.containsKey(name)) {
            players.put(name, new Player(name));
            pluginManager.callEvent(new PlayerJoinEvent(players.get(name)));
        }
        return players.get(name);
    }

    // the game's own commands are only printed
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        // The label is matched exactly, with none of Bukkit's aliases or lower-casing. Unknown
        // lines go back to the sender and return false.
        if (plugin.getCommand(words[0]) == null) {
            sender.sendMessage(line);
            return false;
        }
        return plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // lines: "/<command>" from the console, "<player> [/<command>]" from a player
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
        long start = System.currentTimeMillis();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            server.scheduler.runUntil((System.currentTimeMillis() - start) / 50);
            String line = in.nextLine().trim();
            if (line.isEmpty()) continue;
            CommandSender sender = line.startsWith("/") ? server.console : server.join(line.split(" ")[0]);
            if (line.contains("/")) server.dispatchCommand(sender, line.substring(line.indexOf('/') + 1));
        }
        server.plugin.setEnabled(false);
        System.exit(0);
    }
}
