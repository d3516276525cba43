// Stand-in for Paper's PotionEffectType: the effects the plug-in applies.
package org.bukkit.potion;

public enum PotionEffectType {
    WITHER, POISON
}
