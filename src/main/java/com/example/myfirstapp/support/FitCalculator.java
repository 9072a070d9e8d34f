/*
 * Packing heuristic that turns item sizes and a bin capacity into filled bins, with a display
 * name.
 */
package com.example.myfirstapp.support;

import java.util.List;

public abstract class FitCalculator {

	public abstract List<RudStorer> calculate(List<Integer> rudList, int max_meret);

	public abstract String getName();

}
