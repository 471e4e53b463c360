/*
 * Stand-in for the phone's players: the states of a Player and a clock of its media time; nothing
 * reaches a device. Glosnik, Mikrofon and Kamera are its kinds.
 */
package javax.microedition.media;

class Gracz implements Player {

	private int stan = UNREALIZED;
	private String typ;
	/** Microseconds, TIME_UNKNOWN for capture. */
	protected long czas_trwania = TIME_UNKNOWN;
	/** Media time when last stopped, and the moment of the last start, in milliseconds. */
	private long czas, start;

	Gracz(String typ) {
		this.typ = typ;
	}

	public void realize() {
		if (stan == CLOSED)
			throw new IllegalStateException();
		if (stan == UNREALIZED)
			stan = REALIZED;
	}

	public void prefetch() {
		realize();
		if (stan == REALIZED)
			stan = PREFETCHED;
	}

	public void start() {
		prefetch();
		if (stan != STARTED) {
			start = System.currentTimeMillis();
			stan = STARTED;
		}
	}

	public void stop() {
		if (getState() == STARTED) {
			czas = getMediaTime() / 1000;
			stan = PREFETCHED;
		}
	}

	public void deallocate() {
		stop();
		if (stan == PREFETCHED)
			stan = REALIZED;
	}

	public void close() {
		stan = CLOSED;
	}

	public long setMediaTime(long now) {
		czas = now / 1000;
		start = System.currentTimeMillis();
		return getMediaTime();
	}

	/**
	 * A started player's time runs with the clock and stops at the end of its media.
	 */
	public long getMediaTime() {
		long t = (stan == STARTED ? czas + System.currentTimeMillis() - start : czas) * 1000;
		return czas_trwania == TIME_UNKNOWN ? t : Math.min(t, czas_trwania);
	}

	/**
	 * A player that reached the end of its media is prefetched again.
	 */
	public int getState() {
		if (stan == STARTED && czas_trwania != TIME_UNKNOWN && getMediaTime() >= czas_trwania) {
			czas = czas_trwania / 1000;
			stan = PREFETCHED;
		}
		return stan;
	}

	public long getDuration() {
		return czas_trwania;
	}

	public String getContentType() {
		return typ;
	}

	public void setLoopCount(int count) {
	}

	public void addPlayerListener(PlayerListener playerListener) {
	}

	public void removePlayerListener(PlayerListener playerListener) {
	}

	public Control[] getControls() {
		return new Control[0];
	}

	public Control getControl(String controlType) {
		return null;
	}
}
