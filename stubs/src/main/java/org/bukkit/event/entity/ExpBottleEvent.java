// Stand-in for the Bukkit API: a thrown bottle o' enchanting broke; its orb gives this experience.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class ExpBottleEvent extends Event {
	private int experience;

	/**
	 * No bottle entity here; Bukkit's constructor takes one.
	 */
	public ExpBottleEvent(int experience) {
		this.experience = experience;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}
}
