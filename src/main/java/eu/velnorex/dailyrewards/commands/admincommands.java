/*
 * Handles the /dailyrewards admin subcommands, matched case-insensitively and only for players.
 * Reload re-reads config.yml and sends the prefixed reload message. Reset removes a named online
 * player from both cooldown maps so they can claim again. Anything else, including no argument or
 * the word dailyrewards, gets the list of valid subcommands.
 */
package eu.velnorex.dailyrewards.commands;

import eu.velnorex.dailyrewards.Dailyrewards;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class admincommands implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.GRAY + "Only players can run this command !");
            return false;
        }
        Player p = (Player) sender;

        if (args.length != 0 && !args[0].equalsIgnoreCase("dailyrewards")) {
            if (args[0].equalsIgnoreCase("reload")) {
                Boolean mode = Dailyrewards.plugin.getConfig().getBoolean("midnight-mode");  //gets the mod from the config
                if(mode = true){                                     //assigns true, so this block always runs
                    Dailyrewards.plugin.reloadConfig();
                    // A false value means midnight-mode is now off; the /daily executor and the
                    // midnight reset task were chosen in onEnable, so a reload does not switch
                    // them.
                    if(!Dailyrewards.plugin.getConfig().getBoolean("midnight-mode")){   //checks if the mode was changed
                        p.sendMessage("Mode change detected, please, reload the entire server");
                    }
                }
                p.sendMessage(Dailyrewards.plugin.getConfig().getString("plugin-prefix").replace("&", "§") + " " +
                        Dailyrewards.plugin.getConfig().getString("messages.config-reload").replace("&", "§").replaceAll("%player%", p.getPlayer().getName()));
            }
            else if (args[0].equalsIgnoreCase("reset")) {
                if (args.length == 1) {
                    p.sendMessage(ChatColor.GRAY + "You must specify a player name");
                    return false;
                }

                // Bukkit.getPlayer looks only at online players, so an offline player's entry
                // cannot be cleared here.
                Player target = Bukkit.getPlayer(args[1]);

                if (target == null) {
                    p.sendMessage(ChatColor.GRAY + "The given player doesn't exist !");
                }
                else {
                    // Both maps are cleared whatever the mode; removing a name that is not stored
                    // does nothing.
                    dailymidnight.cooldowns.remove(target.getName());
                    dailyhours.cooldowns.remove(target.getName());
                    p.sendMessage(ChatColor.DARK_GREEN + "Player removed !");
                }
            }
            else {
                p.sendMessage(ChatColor.GRAY + "Valid subcommands: [reset, reload]");
            }
        }
        else {

            p.sendMessage(ChatColor.GRAY + "Valid subcommands: [reset, reload]");
        }

        // Returning false makes Bukkit also send the command's usage text, if plugin.yml defines
        // one.
        return false;
    }
}
