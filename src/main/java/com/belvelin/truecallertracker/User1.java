/*
 * Holds one call record: the number, the call type, the duration as text and the date and time of
 * the call, all set through the constructor and changeable through setters.
 */
package com.belvelin.truecallertracker;

import java.util.Date;

public class User1 {
	
	String states;
	String number,calltype,dur;
	/**
	 * The given Date object is stored as is, and the getter and setter pass that same reference.
	 */
	Date callDayTime;
	
	public User1(String number,String calltype,Date callDayTime,String dur) {
		
		this.number=number;
		this.calltype=calltype;
		this.callDayTime=callDayTime;
		this.dur=dur;
	}
	
	public String getNumber() {
		return number;
	}
	


	public void setNumber(String number) {
		this.number = number;
	}

	

	public String getCalltype() {
		return calltype;
	}
	
	public String getState() {
		return states;
	}

	public void setCalltype(String calltype) {
		this.calltype = calltype;
	}

	

	public Date getCallDayTime() {
		return callDayTime;
	}

	

	public void setCallDayTime(Date callDayTime) {
		this.callDayTime = callDayTime;
	}

	

	public String getDur() {
		return dur;
	}

	public void setDur(String dur) {
		this.dur = dur;
	}
	
	
	
}
