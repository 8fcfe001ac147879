package eu.velnorex.dailyrewards.commands;

import eu.velnorex.dailyrewards.Dailyrewards;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Midnight mode: one claim per player until the midnight task in Dailyrewards or the admin reset
 * clears the map.
 */
public class dailymidnight implements CommandExecutor {
    public static Map<String, Long> cooldowns = new HashMap<>();      // This maps players to time of last daily use

    //Gets the time the player last used the command, 0 if not stored
    public long GetLastDate(String playerName) {
        // The stored timestamp is never compared with the current date. Only whether an entry
        // exists matters.
        if (cooldowns.containsKey(playerName)) {
            return cooldowns.get(playerName);
        }
        return 0;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.GRAY + "Only players can run this command !");
            return false;
        }

        //Getting the player and the last time that he used this command
        Player p = (Player) sender;
        // A player with no entry gets 0, which allows a claim.
        long LastUsedDate = GetLastDate(p.getName());

        //Looking if the command was used today, if not it will give the reward and puts the time to the plugin's memory
        if (LastUsedDate <= 0) {
            // sender and p are the same object, so this key matches the name used by GetLastDate.
            cooldowns.put(sender.getName(), System.currentTimeMillis());
            for (String cmd : Dailyrewards.plugin.getConfig().getStringList("dailyreward-command")) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replaceAll("%player%", p.getName()));
            }
            p.sendMessage(Dailyrewards.plugin.getConfig().getString("plugin-prefix").replace("&", "§") + " " +
                    Dailyrewards.plugin.getConfig().getString("messages.claimed").replace("&", "§").
                            replaceAll("%player%", p.getPlayer().getName()));
        } else {
            p.sendMessage(Dailyrewards.plugin.getConfig().getString("plugin-prefix").replace("&", "§") + " " +
                    Dailyrewards.plugin.getConfig().getString("messages.wait-to-midnight").replace("&", "§")
                            .replaceAll("%player%", p.getPlayer().getName()));
        }
        return true;
    }
}
