/*
 * Starts the plugin: registers the join listener and bStats metrics, stores the static instance
 * that other classes read, and binds /dailyrewards to the admin executor and /daily to the
 * midnight or rolling-hours executor according to midnight-mode. When midnight-mode is on,
 * ResetCooldowns empties dailymidnight.cooldowns at each local midnight by rescheduling itself.
 */
package eu.velnorex.dailyrewards;

import eu.velnorex.dailyrewards.commands.admincommands;
import eu.velnorex.dailyrewards.commands.dailyhours;
import eu.velnorex.dailyrewards.commands.dailymidnight;

import java.time.LocalDateTime;
import java.util.Objects;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Dailyrewards extends JavaPlugin {
    public static Dailyrewards plugin;

    @Override
    public void onEnable() {
        ResetCooldowns();

        getServer().getPluginManager().registerEvents(new EventListeners(), this);

        //BSTATS
        int pluginId = 16180;
        new Metrics(this, pluginId);

        // Set before the executors are built, since dailyhours reads
        // Dailyrewards.plugin.getConfig() in a field initializer.
        plugin = this;
        Bukkit.getLogger().info("Successfully enabled Dailyrewards v" + plugin.getDescription().getVersion() + " by examplecoder");
        plugin.getCommand("dailyrewards").setExecutor(new admincommands());
        plugin.saveDefaultConfig();
        plugin.getConfig();
        // If the midnight-mode key is absent, /daily gets no executor.
        if (plugin.getConfig().contains("midnight-mode")) {
            if (getConfig().getBoolean("midnight-mode")) {
                Objects.requireNonNull(plugin.getCommand("daily")).setExecutor(new dailymidnight());
            } else {
                Objects.requireNonNull(plugin.getCommand("daily")).setExecutor(new dailyhours());
            }
        }
    }

    @Override
    public void onDisable() {

    }

    //Reset the cooldowns
    public void ResetCooldowns() {

        if (getConfig().getBoolean("midnight-mode")) {
            LocalDateTime date = LocalDateTime.now();
            long seconds = date.toLocalTime().toSecondOfDay();
            // Seconds left until local midnight, then turned into ticks at 20 per second: at
            // 18:00, 86400 - 64800 = 21600 s, or 432000 ticks.
            long timeinsec = 86400 - seconds;
            long time = timeinsec * 20;
            //clears the cooldowns at midnight, then schedules the next reset
            Bukkit.getScheduler().runTaskLater(this, new Runnable() {
                @Override
                public void run() {
                    Bukkit.getLogger().info("reseting");
                    dailymidnight.cooldowns.clear();
                    ResetCooldowns();
                }
            }, time);
        }
    }
}
