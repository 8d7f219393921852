/*
 * A test model whose fields mix primitives, arrays, a MasterCraft date, a class from another
 * package and an interface type, beside a nested class and methods that return arrays.
 */
package com.acme;

import com.acme.party.Customer;
import com.tcs.mastercraft.mctype.MasterCraftDate;

import java.math.BigDecimal;

public class Order implements Priced {
	public String name = "box";
	public int qty = 2;
	public boolean[] gift;
	public MasterCraftDate due;
	public Customer buyer;
	public Priced pricing;
	public Customer[] cosigners;
	public String[] phones;

	public static class Line {
		public int no;
	}

	/**
	 * With the default qty of 2, price(5) gives 10.
	 */
	public BigDecimal price(int rate) {
		return BigDecimal.valueOf(qty * rate);
	}

	public String[] contacts() {
		return phones;
	}

	public MasterCraftDate[] deliveryDates() {
		return new MasterCraftDate[] {due};
	}
}
