/*
 * Source of an item-size list for packing, with a display name.
 */
package com.example.myfirstapp.support;

import java.util.List;

public abstract class RudListCalculator {

	public abstract List<Integer> calculate();
	
	public abstract String getName();

}
