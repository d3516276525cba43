// Stand-in for Paper's FireworkEffect: what a firework shows, built by its Builder.
package org.bukkit;

import java.util.*;

public final class FireworkEffect {
    public enum Type {
        BALL_LARGE
    }

    private final String description;

    private FireworkEffect(String description) { this.description = description; }
    public static Builder builder() { return new Builder(); }
    @Override public String toString() { return description; }

    public static final class Builder {
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fades = new ArrayList<>();
        private Type type;
        private boolean trail, flicker;

        public Builder withColor(Color... colors) {
            this.colors.addAll(Arrays.asList(colors));
            return this;
        }

        public Builder withFade(Color... colors) {
            fades.addAll(Arrays.asList(colors));
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        /**
         * Unlike Bukkit, no colour is required, and an unset type stays null where Bukkit defaults
         * to BALL.
         */
        public FireworkEffect build() {
            return new FireworkEffect(type + " " + colors + " fade " + fades + (trail ? " trail" : "") + (flicker ? " flicker" : ""));
        }
    }
}
