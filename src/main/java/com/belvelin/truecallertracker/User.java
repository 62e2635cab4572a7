package com.belvelin.truecallertracker;

/**
 * One row of ContactsActivity: ContactsActivity passes the name and number as name, the operator
 * as number, and the circle as state.
 */
public class User {

	String name, number, state;

	/**
	 * Arguments are stored as given, so getNumber returns whatever the caller passed second, which
	 * ContactsActivity uses for the operator.
	 */
	public User(String name, String number, String state) {
		this.name = name;
		this.number = number;
		this.state = state;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getState() {
		return state;
	}
}
