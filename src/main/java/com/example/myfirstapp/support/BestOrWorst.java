/*
 * Shared best and worst fit loop: each item goes to the fitting bin chosen through compare, or to
 * a new bin of capacity max_meret when none fits.
 */
package com.example.myfirstapp.support;

import java.util.ArrayList;
import java.util.List;

public abstract class BestOrWorst extends FitCalculator {

	@Override
	public List<RudStorer> calculate(List<Integer> rudList, int max_meret) {
		List<RudStorer> result = new ArrayList<RudStorer>();
		for (Integer akt : rudList) {
			int maxSize = 0;
			RudStorer rstor = null;
			for (RudStorer aktRud : result) {
				if(aktRud.beleferE(akt) && (compare(maxSize,aktRud.getSize()) || rstor == null)) {
					maxSize = aktRud.getSize();
					rstor = aktRud;
				}
			}
			if(rstor == null) {
				rstor = new RudStorer(max_meret);
				result.add(rstor);
			}
			rstor.add(akt);
		}
		return result;
	}
	/**
	 * True if a bin with fill aktSize should replace the current candidate with fill maxSize.
	 */
	public abstract boolean compare(int maxSize, int aktSize);

}
