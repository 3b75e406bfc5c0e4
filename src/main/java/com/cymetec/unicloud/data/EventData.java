package com.cymetec.unicloud.data;

/**
 * The event's name and the time it happened, in milliseconds.
 */
public final class EventData {
    private final String name;
    /**
     * Milliseconds since the epoch, as System.currentTimeMillis gives.
     */
    private final long time;

    public EventData(String name, long time) {
        this.name = name;
        this.time = time;
    }
}
