/*
 * First fit packing: each item goes into the earliest opened bin with room, and a new bin of
 * capacity max_meret opens only when none fits. The bins come back in the order they were opened.
 */
package com.example.myfirstapp.support;

import java.util.ArrayList;
import java.util.List;

public class FirstFit extends FitCalculator {

	@Override
	public String getName() {
		return "First fit";
	}
	@Override
	public List<RudStorer> calculate(List<Integer> rudList, int max_meret) {
		List<RudStorer> result = new ArrayList<RudStorer>();
		for (Integer akt : rudList) {
			boolean eltaroltuk = false;
			for (RudStorer ruds : result) {
				if(ruds.beleferE(akt)){
					eltaroltuk = true;
					ruds.add(akt);
					break;
				}
			}
			if(!eltaroltuk) {
				RudStorer storer = new RudStorer(max_meret);
				storer.add(akt);
				result.add(storer);
			}
		}
		return result;
	}

}
