// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Printed in record form, which the test expects, not in Bukkit's Color text.
 */
public record Color(int rgb) {
    public static Color fromRGB(int rgb) {
        if (rgb < 0 || rgb > 0xFFFFFF) throw new IllegalArgumentException();
        return new Color(rgb);
    }
}
