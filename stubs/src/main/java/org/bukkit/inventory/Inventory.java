// Stand-in for the Bukkit API and the Minecraft server: a player's 36 storage slots.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] storage = new ItemStack[36];

	/** The 36 storage slots, null where empty. */
	public ItemStack[] getStorageContents() {
		return storage.clone();
	}

	/** Slot to stack for each slot holding the material. */
	public HashMap<Integer, ItemStack> all(Material material) {
		HashMap<Integer, ItemStack> found = new HashMap<>();
		for (int slot = 0; slot < storage.length; slot++) {
			if (storage[slot] != null && storage[slot].getType() == material) {
				found.put(slot, storage[slot]);
			}
		}
		return found;
	}

	/**
	 * Tops up stacks of the same material first, then fills empty slots; what does not fit is
	 * returned, keyed by the argument's index.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			Material type = items[i].getType();
			int left = items[i].getAmount();
			for (boolean topUp : new boolean[] {true, false}) {
				for (int slot = 0; slot < storage.length && left > 0; slot++) {
					if (topUp ? storage[slot] != null && storage[slot].getType() == type : storage[slot] == null) {
						ItemStack stack = topUp ? storage[slot] : (storage[slot] = new ItemStack(type, 0));
						int put = Math.min(left, type.getMaxStackSize() - stack.getAmount());
						stack.setAmount(stack.getAmount() + put);
						left -= put;
					}
				}
			}
			if (left > 0) {
				leftover.put(i, new ItemStack(type, left));
			}
		}
		return leftover;
	}

	/** Takes the items from the first slots that hold them; what is not there is returned. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int left = items[i].getAmount();
			for (int slot = 0; slot < storage.length && left > 0; slot++) {
				if (storage[slot] != null && storage[slot].getType() == items[i].getType()) {
					int take = Math.min(left, storage[slot].getAmount());
					storage[slot].setAmount(storage[slot].getAmount() - take);
					left -= take;
					if (storage[slot].getAmount() == 0) {
						storage[slot] = null;
					}
				}
			}
			if (left > 0) {
				leftover.put(i, new ItemStack(items[i].getType(), left));
			}
		}
		return leftover;
	}
}
