package org.bukkit;

// Stand-in for Bukkit's ChatColor.
public enum ChatColor {
    /**
     * Only two of Bukkit's colours.
     */
    GRAY, DARK_GREEN;

    @Override
    public String toString() { return this == GRAY ? "§7" : "§2"; }
}
