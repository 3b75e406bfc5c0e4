/*
 * Immutable record of one payment event: order number, item, money paid as a double with its
 * currency, coins granted and payment provider.
 */
package com.cymetec.unicloud.data;

/**
 * A payment for game coins.
 */
public final class PurchaseCoin {
    private final String orderNum;
    private final String item;
    private final double money;
    private final int coin;
    private final String provider;
    private final String currency;

    public PurchaseCoin(String orderNum, String item, double money, int coin, String provider, String currency) {
        this.orderNum = orderNum;
        this.item = item;
        this.money = money;
        this.coin = coin;
        this.provider = provider;
        this.currency = currency;
    }
}
