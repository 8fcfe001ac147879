package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

// Stand-in for Bukkit's scheduler: 20 ticks a second.
public class BukkitScheduler {
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long tick;

    /**
     * This returns nothing, where Bukkit returns a BukkitTask that can be cancelled.
     */
    public void runTaskLater(Plugin plugin, Runnable task, long delay) { tasks.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task); }

    public void runUntil(long until) {
        while (!tasks.isEmpty() && tasks.firstKey() <= until) {
            tick = tasks.firstKey();
            tasks.pollFirstEntry().getValue().forEach(Runnable::run);
        }
        tick = until;
    }
}
