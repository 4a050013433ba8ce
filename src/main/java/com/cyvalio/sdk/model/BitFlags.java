/*
 * Integer bit masks for single bits, held in public static non-final fields, so combinedMask reads
 * whatever values they have at call time.
 */
package com.cyvalio.sdk.model;

public class BitFlags {
    public static int FLAG_NONE = 0;
    public static int FLAG_BIT0 = 1;
    public static int FLAG_EMPTY = 0;
    public static int FLAG_BIT2 = (1 << 2);
    public static int FLAG_BIT3 = (1 << 3);
    public static int FLAG_BIT4 = (1 << 4);
    public static int FLAG_BIT5 = (1 << 5);
    public static int FLAG_BIT6 = (1 << 6);
    public static int FLAG_BIT7 = (1 << 7);
    public static int FLAG_BIT8 = (1 << 8);
    public static int FLAG_BIT9 = (1 << 9);
    public static int FLAG_BIT10 = (1 << 10);
    public static int FLAG_BIT11 = (1 << 11);
	
	/**
	 * With the initial values only bits 2 through 11 are set, 4 + 8 + ... + 2048 = 4092 (0xFFC),
	 * and the two zero flags add nothing.
	 */
	public static int combinedMask() {
        return FLAG_NONE | FLAG_EMPTY | FLAG_BIT2 | FLAG_BIT3 | FLAG_BIT4 | FLAG_BIT5 | FLAG_BIT6 | FLAG_BIT7 | FLAG_BIT8 | FLAG_BIT9 | FLAG_BIT10 | FLAG_BIT11;
    }
}
