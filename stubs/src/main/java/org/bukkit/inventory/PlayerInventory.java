// Stand-in for the Bukkit API: the inventory a player carries.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
}
