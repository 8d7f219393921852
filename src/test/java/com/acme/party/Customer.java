package com.acme.party;

public class Customer {
	public String name;
	public int id;
}
