/*
 * Runs /daily in rolling mode, where a player may claim once every daily-time seconds counted from
 * their last claim. A claim stores the current time in milliseconds in the static map keyed by
 * player name, runs each configured reward command from the console with %player% replaced, and
 * sends the claimed message. An earlier attempt gets the time-left message instead, split into
 * hours, minutes and seconds. The admin reset subcommand removes entries from the same map.
 */
package eu.velnorex.dailyrewards.commands;

import eu.velnorex.dailyrewards.Dailyrewards;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class dailyhours implements CommandExecutor {

    //Cooldowns Hashmap that stores the player name and the the used command time
    public static HashMap<String, Long> cooldowns = new HashMap<String, Long>();
    //The cooldown time in seconds
    long cooldownTimeSec = Dailyrewards.plugin.getConfig().getInt("daily-time");
    //Seconds left from the cooldown
    private long secondsLeft;

    //Getting seconds left from the cooldown time
    public long GetSecondsLeft(String playerName) {
        if(!cooldowns.containsKey(playerName)) {
            return 0;
        }

        // Both times are truncated to whole seconds: a claim at 1,000,000 s with daily-time 86400,
        // checked at 1,003,600 s, leaves 82800. A past deadline gives a negative value, which
        // counts as claimable.
        return ((cooldowns.get(playerName) / 1000) + cooldownTimeSec) - (System.currentTimeMillis() / 1000);
    }

    //Get the current time and add it to the Cooldowns Hashmap
    public void AddCooldown(String playerName) {
        cooldowns.put(playerName, System.currentTimeMillis());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.GRAY + "Only players can run this command !");
            return false;
        }
        Player p = (Player) sender;

        secondsLeft = GetSecondsLeft(p.getName());
        // For 3725 seconds this gives 1 h, 2 min, 5 s.
        int hr = (int) (secondsLeft / 3600);
        int min = (int) (secondsLeft / 60) % 60;
        int sec = (int) (secondsLeft % 60);

        if (secondsLeft > 0) {
            p.sendMessage(Dailyrewards.plugin.getConfig().getString("plugin-prefix").replace("&", "§") + " " +
                    Dailyrewards.plugin.getConfig().getString("messages.time-left").replace("&", "§").
                            replaceAll("%hr%", String.valueOf(hr)).
                            replaceAll("%min%", String.valueOf(min)).
                            replaceAll("%sec%", String.valueOf(sec)));
        }
        // Zero, as for a player with no stored time, falls here and claims.
        if (secondsLeft <= 0 ) {
            AddCooldown(p.getName());
            List<String> cmds = Dailyrewards.plugin.getConfig().getStringList("dailyreward-command");
            for(String command : cmds) {
                // Each command runs as the console, so the player needs no permission for it.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", p.getName()));
            }
            p.sendMessage(Dailyrewards.plugin.getConfig().getString("plugin-prefix").replace("&", "§") + " "+
                    Dailyrewards.plugin.getConfig().getString("messages.claimed").replace("&", "§").
                            replaceAll("%player%", p.getPlayer().getName()));
            return true;
        }

        return true;
    }
}
