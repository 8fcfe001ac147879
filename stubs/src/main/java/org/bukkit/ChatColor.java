package org.bukkit;

// Stand-in for Bukkit's ChatColor: the colours that the plug-in uses.
public enum ChatColor {
    GRAY("§7"), DARK_GREEN("§2");

    private final String code;

    ChatColor(String code) { this.code = code; }

    @Override
    public String toString() { return code; }
}
