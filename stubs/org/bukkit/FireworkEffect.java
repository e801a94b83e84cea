// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

public record FireworkEffect(Type type, List<Color> colors, List<Color> fades, boolean flicker, boolean trail) {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Type type;
        private List<Color> colors, fades;
        private boolean flicker, trail;

        public Builder with(Type type) { this.type = type; return this; }
        public Builder withColor(List<Color> colors) { this.colors = colors; return this; }
        public Builder withFade(List<Color> fades) { this.fades = fades; return this; }
        public Builder flicker(boolean flicker) { this.flicker = flicker; return this; }
        public Builder trail(boolean trail) { this.trail = trail; return this; }
        /**
         * Unset type or colors stay null here, while Bukkit's builder defaults to BALL and
         * requires a color.
         */
        public FireworkEffect build() { return new FireworkEffect(type, colors, fades, flicker, trail); }
    }
}
