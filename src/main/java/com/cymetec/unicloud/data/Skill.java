package com.cymetec.unicloud.data;

import java.util.List;

/**
 * A skill of the player's and what happened to it.
 */
public final class Skill {
    private final String identifier;
    private final String type;
    /**
     * Boxed so that a part not given stays null. The learnSkill and useSkill short forms pass
     * null.
     */
    private final Integer level;
    private final Boolean isLeader;
    private final Integer experience;
    private final String source;
    private final List<String> attributes;

    /** The short form: what is not given is left out. */
    public Skill(String identifier, String type, Integer level) {
        // The short form leaves isLeader, experience, source and attributes null.
        this(identifier, type, level, null, null, null, null);
    }

    public Skill(String identifier, String type, Integer level, Boolean isLeader, Integer experience, String source, List<String> attributes) {
        this.identifier = identifier;
        this.type = type;
        this.level = level;
        this.isLeader = isLeader;
        this.experience = experience;
        this.source = source;
        this.attributes = attributes;
    }
}
