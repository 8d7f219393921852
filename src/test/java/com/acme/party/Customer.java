/*
 * A customer model that refers to Priced and to itself through an array.
 */
package com.acme.party;

import com.acme.Priced;

public class Customer {
	public String name;
	public int id;
	public Priced terms;
	public Customer[] guarantors;
}
