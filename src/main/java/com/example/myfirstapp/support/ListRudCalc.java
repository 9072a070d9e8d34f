/*
 * Item-list source that wraps the caller's list. The constructor sorts that same list in
 * descending order in place, and calculate returns that object rather than a copy.
 */
package com.example.myfirstapp.support;

import java.util.List;

public class ListRudCalc extends RudListCalculator {

	List<Integer> intList = null;
	
	public ListRudCalc(List<Integer> list) {
		this.intList = list;
		bubirendez(intList);
	}
	
	/**
	 * Bubble sort that puts larger values first.
	 */
	private static void bubirendez(List<Integer> rudList) {
		for (int i = rudList.size() -1; i > 0; i--) {
			for (int j = 0; j < i; j++) {
				Integer egyik = rudList.get(j);
				Integer masik = rudList.get(j + 1);
				if(egyik < masik) {
					rudList.set(j, masik);
					rudList.set(j + 1, egyik);
				}
			}
		}
	}

	@Override
	public String getName() {
		return "List orderer";
	}

	@Override
	public List<Integer> calculate() {
		return this.intList;
	}

}
