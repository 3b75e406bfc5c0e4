/*
 * Immutable record for one obtainCoin or consumeCoin event: the coin type and amount, plus the
 * item type and item involved.
 */
package com.cymetec.unicloud.data;

/**
 * Game coins obtained or consumed, and what for.
 */
public final class GameCoin {
    private final String coinType;
    private final long coinAmount;
    private final String itemType;
    private final String item;

    public GameCoin(String coinType, long coinAmount, String itemType, String item) {
        this.coinType = coinType;
        this.coinAmount = coinAmount;
        this.itemType = itemType;
        this.item = item;
    }
}
