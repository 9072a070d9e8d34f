/*
 * Console demo that draws six random sizes from 1 to 15, packs them into bins of capacity 20 with
 * first, best and worst fit, and prints each bin. It then sorts the same list in descending order
 * in place and runs best fit again. Its private packing methods repeat the logic of FirstFit and
 * BestOrWorst.
 */
package com.example.myfirstapp.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AlgorithTest {

	public static void main(String[] args) {
		Random rand = new Random();
		List<Integer> rudList = new ArrayList<Integer>();
		System.out.println("Rudak:");
		for (int i = 0; i < 6; i++) {
			int generated = Math.abs(rand.nextInt()) % 15 + 1;
			rudList.add(generated);
			System.out.println(generated);
		}
		System.out.println();
		System.out.println("First fit:");
		List<RudStorer> rudak = calcFirstFit(rudList, 20);
		print(rudak);
		System.out.println();
		System.out.println("Best fit:");
		print(calcBestFit(rudList, 20));
		System.out.println();
		System.out.println("Worst fit:");
		print(calcWorstFit(rudList, 20));
		System.out.println();
		
		// Sorting changes rudList itself, so it must come after the first three runs, which use
		// the generated order.
		bubirendez(rudList);
		System.out.println("Rudak:");
		for (Integer at : rudList) {
			System.out.println(at);
		}
		System.out.println();
		System.out.println("Best fit:");
		print(calcBestFit(rudList, 20));
		System.out.println();
	}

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

	/**
	 * Picks the fitting bin with the lowest fill, and the strict > keeps the earliest bin on ties.
	 * With fills [12, 5, 9] and item 6, the bin at 12 is taken first, 5 replaces it and 9 does
	 * not, so the item joins the bin at 5.
	 */
	private static List<RudStorer> calcWorstFit(List<Integer> rudList,
			int max_rud) {
		List<RudStorer> result = new ArrayList<RudStorer>();
		for (Integer akt : rudList) {
			int maxSize = 0;
			RudStorer rstor = null;
			for (RudStorer aktRud : result) {
				if(aktRud.beleferE(akt) && (maxSize > aktRud.getSize() || rstor == null)) {
					maxSize = aktRud.getSize();
					rstor = aktRud;
				}
			}
			if(rstor == null) {
				rstor = new RudStorer(max_rud);
				result.add(rstor);
			}
			rstor.add(akt);
		}
		return result;
	}

	/**
	 * Same scan, but keeps the fullest fitting bin. With fills [12, 5, 9] and item 9, the bin at
	 * 12 cannot fit, 5 is taken first and 9 replaces it, giving a fill of 18.
	 */
	private static List<RudStorer> calcBestFit(List<Integer> rudList,
			int max_rud) {
		List<RudStorer> result = new ArrayList<RudStorer>();
		for (Integer akt : rudList) {
			int maxSize = 0;
			RudStorer rstor = null;
			for (RudStorer aktRud : result) {
				if(aktRud.beleferE(akt) && (maxSize < aktRud.getSize() || rstor == null)) {
					maxSize = aktRud.getSize();
					rstor = aktRud;
				}
			}
			if(rstor == null) {
				rstor = new RudStorer(max_rud);
				result.add(rstor);
			}
			rstor.add(akt);
		}
		return result;
	}

	private static void print(List<RudStorer> rudak) {
		for (RudStorer rud : rudak) {
			System.out.println(rud);
		}
	}

	/**
	 * Puts each item into the earliest bin with room and opens a new bin only when none fits.
	 */
	private static List<RudStorer> calcFirstFit(List<Integer> rudList,
			int max_meret) {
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
