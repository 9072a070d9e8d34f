/*
 * Best fit: compare prefers the fuller bin, so an item goes where the least room would remain.
 */
package com.example.myfirstapp.support;

public class BestFit extends BestOrWorst {

	@Override
	public boolean compare(int maxSize, int aktSize) {
		return maxSize < aktSize;
	}
	@Override
	public String getName() {
		return "Best fit";
	}

}
