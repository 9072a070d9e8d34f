/*
 * Item-list source that builds a new list of mennyiseg random sizes on each calculate call.
 */
package com.example.myfirstapp.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomRudCalc extends RudListCalculator {
	final int mennyiseg;
	final int max_meret;
	public RandomRudCalc(int mennyiseg, int max_meret) {
		this.mennyiseg = mennyiseg;
		this.max_meret = max_meret;
	}
	@Override
	public String getName() {
		return "Random rud calculator";
	}

	@Override
	public List<Integer> calculate() {
		Random rand = new Random();
		List<Integer> rudList = new ArrayList<Integer>();
		for (int i = 0; i < mennyiseg; i++) {
			// The remainder lies between -(max_meret-1) and max_meret-1, so taking abs and adding
			// one gives 1 to max_meret; a max_meret of 0 would throw ArithmeticException.
			int generated = Math.abs(rand.nextInt() % max_meret) + 1;
			rudList.add(generated);
		}
		return rudList;
	}

}
