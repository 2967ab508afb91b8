// Stands in for the phone's Nokia sound API (com.nokia.mid.sound), which no registry serves.
// The phone's tone player is a device: this plays no tones and keeps only the state the game reads.
package com.nokia.mid.sound;

public class Sound {

	private int state = 1;	// 1 stopped, 0 playing

	public Sound(byte[] data, int type) {
	}

	public void setGain(int gain) {
	}

	/**
	 * Unlike Nokia's Sound, this never returns to stopped when the tune ends.
	 */
	public void play(int loops) {
		state = 0;
	}

	public void stop() {
		state = 1;
	}

	public int getState() {
		return state;
	}
}
