package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Bukkit's CommandSender: prints what it gets, and keeps it for tests.
public class CommandSender {
    public final List<Object> received = new ArrayList<>();
    private final String name;

    public CommandSender(String name) { this.name = name; }
    public String getName() { return name; }
    public void sendMessage(String message) { receive(message, message); }

    protected void receive(Object message, String text) {
        received.add(message);
        System.out.println("[" + name + "] " + text);
    }
}
