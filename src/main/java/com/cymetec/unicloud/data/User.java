package com.cymetec.unicloud.data;

/**
 * The signed-in player as far as the game has told; what it has not told is null.
 */
public final class User {
    private final String uuid;
    private final String id;
    /**
     * Boxed so that what the game has not told stays null instead of going out as 0.
     */
    private final Integer age;
    private final Integer gender;
    private final String server;
    private final Integer level;
    private final String nickname;

    public User(String uuid, String id, Integer age, Integer gender, String server, Integer level, String nickname) {
        this.uuid = uuid;
        this.id = id;
        this.age = age;
        this.gender = gender;
        this.server = server;
        this.level = level;
        this.nickname = nickname;
    }
}
