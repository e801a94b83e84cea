// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.*;

/**
 * Paths are single keys here, while Bukkit also follows dotted paths into nested sections.
 */
public record ConfigurationSection(Map<String, Object> values) {
    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return new ConfigurationSection((Map<String, Object>) values.get(path));
    }

    public String getString(String path) { return Objects.toString(values.get(path), null); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
    public int getInt(String path) { return values.get(path) instanceof Number n ? n.intValue() : 0; }

    public List<String> getStringList(String path) {
        return ((List<?>) values.get(path)).stream().map(String::valueOf).toList();
    }
}
