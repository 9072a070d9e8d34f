/*
 * One bin: it holds its items in insertion order, their running total and a fixed capacity.
 */
package com.example.myfirstapp.support;

import java.util.LinkedList;

public class RudStorer {
	
	private LinkedList<Integer> list = new LinkedList<Integer>();
	private int size = 0;
	private int max_size;
	
	public RudStorer(int max) {
		max_size = max;
	}

	public void add(Integer value) {
		// An item that would exceed the capacity is ignored without error, so callers check
		// beleferE first.
		if(max_size >= size + value) {
			list.add(value);
			size += value;
		}
	}
	
	public int getSize(){
		return size;
	}
	
	public int getRudNum() {
		return list.size();
	}
	
	public boolean beleferE(Integer aktMeret) {
		return max_size >= size + aktMeret;
	}
	
	@Override
	public String toString() {
		String str = "[";
		boolean first = true;
		for (Integer elem : list) {
			if(!first) {
				str += ", ";
			}
			str += elem.toString();
			first = false;
		}
		str += "]";
		return str;
	}

	/**
	 * Sums the first szint+1 items, capped at the item count: items [7, 5, 3] give 12 for szint 1
	 * and 15 for szint 5.
	 */
	public double getValue(int szint) {
		int result = 0;
		for(int i = 0; i < szint + 1 && i < getRudNum(); i++){
			result += list.get(i);
		}
		return result;
	}
}
