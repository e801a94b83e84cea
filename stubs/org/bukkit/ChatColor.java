// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    GREEN;

    @Override
    public String toString() { return "\u00a7a"; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Unlike Bukkit, the code letter keeps its case here, so &A gives §A, not §a.
        return text.replaceAll("(?i)\\Q" + altColorChar + "\\E(?=[0-9a-fk-or])", "\u00a7");
    }
}
