package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

// Stand-in for Bukkit's Player: an online player.
public class Player extends CommandSender {
    public Player(String name) { super(name); }
    public Player getPlayer() { return this; }
    public Spigot spigot() { return new Spigot(); }

    public class Spigot {
        public void sendMessage(BaseComponent component) { receive(component, component.toLegacyText()); }
    }
}
