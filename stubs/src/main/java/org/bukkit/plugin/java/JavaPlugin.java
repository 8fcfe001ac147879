package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

// Stand-in for Bukkit's JavaPlugin: a plug-in's main class.
public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile description = new PluginDescriptionFile(resource("plugin.yml"));
    private final File dataFolder = new File(getServer().getPluginsFolder(), description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private YamlConfiguration config;
    private boolean enabled;

    public JavaPlugin() { description.getCommands().forEach(name -> commands.put(name, new PluginCommand())); }

    private InputStream resource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }

    public void onEnable() { }
    public void onDisable() { }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public PluginCommand getCommand(String name) { return commands.get(name); }
    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    public YamlConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    // the data folder's config.yml, or the jar's until it is saved
    public void reloadConfig() {
        // Bukkit loads the data folder's file and also sets the jar's config.yml as its defaults.
        // Here only one of the two is read, so keys missing from the saved file have no fallback.
        config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : YamlConfiguration.loadConfiguration(resource("config.yml"));
    }

    public void saveDefaultConfig() {
        dataFolder.mkdirs();
        try {
            if (!configFile.exists()) Files.copy(resource("config.yml"), configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
