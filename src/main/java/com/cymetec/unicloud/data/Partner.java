/*
 * Immutable record of one partner event from UniCloud. Boxed field types let any value the game
 * did not give stay null.
 */
package com.cymetec.unicloud.data;

import java.util.List;

/**
 * A partner of the player's and what happened to it.
 */
public final class Partner {
    private final String identifier;
    private final String type;
    private final String nickname;
    private final Integer level;
    private final Boolean isLeader;
    private final String myLeader;
    private final Integer experience;
    private final Integer combat;
    private final String source;
    private final List<String> attributes;

    /** The short form: what is not given is left out. */
    public Partner(String identifier, String type, String nickname, Integer level) {
        // Passes null for the six optional fields. level may itself be null, since the create,
        // advanced and use short forms send it that way.
        this(identifier, type, nickname, level, null, null, null, null, null, null);
    }

    /**
     * The attributes list is stored as passed, not copied.
     */
    public Partner(String identifier, String type, String nickname, Integer level, Boolean isLeader, String myLeader, Integer experience, Integer combat, String source, List<String> attributes) {
        this.identifier = identifier;
        this.type = type;
        this.nickname = nickname;
        this.level = level;
        this.isLeader = isLeader;
        this.myLeader = myLeader;
        this.experience = experience;
        this.combat = combat;
        this.source = source;
        this.attributes = attributes;
    }
}
