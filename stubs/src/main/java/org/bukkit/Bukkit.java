package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

// Stand-in for Bukkit: the running server.
public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public static BukkitScheduler getScheduler() { return server.scheduler; }
    public static CommandSender getConsoleSender() { return server.console; }
    /**
     * This is an exact lookup, unlike Bukkit, which also matches a name prefix case-insensitively.
     */
    public static Player getPlayer(String name) { return server.players.get(name); }
    public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }
}
