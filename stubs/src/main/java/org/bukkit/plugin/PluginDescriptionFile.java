package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's PluginDescriptionFile: a plugin.yml.
public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream in) { yml = new Yaml().load(in); }
    public String getName() { return (String) yml.get("name"); }
    public String getVersion() { return String.valueOf(yml.get("version")); }
    /**
     * This gives only the names, and throws without a commands key, whereas Bukkit returns a map
     * of each command's settings.
     */
    public Set<String> getCommands() { return ((Map<String, ?>) yml.get("commands")).keySet(); }
}
