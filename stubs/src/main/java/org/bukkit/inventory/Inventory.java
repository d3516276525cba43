// Stand-in for Paper's Inventory: numbered slots and the title a view of it shows.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final ItemStack[] items;
    final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }
    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = item; }
    public void clear() { Arrays.fill(items, null); }

    /** One line a filled slot. */
    @Override
    public String toString() {
        StringBuilder slots = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                slots.append("\n  slot ").append(i).append(": ").append(items[i]);
            }
        }
        return slots.toString();
    }
}
