/*
 * Immutable record of a created role's server, level and nickname, attached to roleCreate events.
 */
package com.cymetec.unicloud.data;

/**
 * A role the player created.
 */
public final class Role {
    private final String server;
    private final int level;
    private final String nickname;

    public Role(String server, int level, String nickname) {
        this.server = server;
        this.level = level;
        this.nickname = nickname;
    }
}
