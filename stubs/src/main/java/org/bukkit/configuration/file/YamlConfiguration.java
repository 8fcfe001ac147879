package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's YamlConfiguration: SnakeYAML, with dotted paths.
public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return loadConfiguration(in);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(InputStream in) {
        YamlConfiguration config = new YamlConfiguration();
        // SnakeYAML loads an empty document as null, so putAll throws here, whereas Bukkit gives
        // an empty configuration.
        config.values.putAll(new Yaml().<Map<String, Object>>load(in));
        return config;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value != null ? value : defaults.get(path);
    }

    public boolean contains(String path) { return get(path) != null; }
    /**
     * Defaults always count here, while Bukkit's isSet ignores them unless copyDefaults is on.
     */
    public boolean isSet(String path) { return contains(path); }
    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public YamlConfigurationOptions options() { return options; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
    public int getInt(String path) { return get(path) instanceof Number value ? value.intValue() : 0; }
    public String getString(String path) { return contains(path) ? get(path).toString() : null; }
    public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }

    public void save(File file) throws IOException {
        if (options.copyDefaults) defaults.forEach(values::putIfAbsent);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "# " + options.header.replace("\n", "\n# ") + "\n" + new Yaml().dump(values));
    }
}
