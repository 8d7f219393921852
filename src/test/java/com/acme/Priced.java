/*
 * A pricing interface with one constant, which Order implements.
 */
package com.acme;

import java.math.BigDecimal;

public interface Priced {
	String CURRENCY = "EUR";

	BigDecimal price(int rate);
}
