/*
 * Tests the rod-packing helpers: the first-, best- and worst-fit heuristics, the bounded bin, the
 * random and given rod lists, and the console comparison. Expected packings are hand-traced
 * against bins of capacity 20 or 6.
 */
package com.example.myfirstapp.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SupportTest {

	private static final List<Integer> RUDAK = Arrays.asList(11, 13, 3, 1, 15, 5);

	@Test
	public void heuristicsPackIntoTheirBins() {
		assertEquals("[[11, 3, 1, 5], [13], [15]]", new FirstFit().calculate(RUDAK, 20).toString());
		assertEquals("[[11], [13, 3, 1], [15, 5]]", new BestFit().calculate(RUDAK, 20).toString());
		// Worst fit picks the emptiest bin. The final 5 sees room 6, 6 and 5, and the tie goes to
		// the first bin.
		assertEquals("[[11, 3, 5], [13, 1], [15]]", new WorstFit().calculate(RUDAK, 20).toString());
	}

	@Test
	public void tiesKeepTheEarlierBin() {
		List<Integer> rudak = Arrays.asList(4, 4, 2);
		// After 4 and 4, both bins have room 2, so the 2 must land in the first.
		assertEquals("[[4, 2], [4]]", new BestFit().calculate(rudak, 6).toString());
		assertEquals("[[4, 2], [4]]", new WorstFit().calculate(rudak, 6).toString());
	}

	@Test
	public void binKeepsOnlyWhatFitsAndSumsItsLevels() {
		RudStorer bin = new RudStorer(10);
		bin.add(5);
		bin.add(3);
		// 8 already stored plus 3 exceeds 10, so the next add of 3 is dropped, as the toString
		// check shows.
		assertFalse(bin.beleferE(3));
		bin.add(3);
		bin.add(2);
		assertEquals("[5, 3, 2]", bin.toString());
		assertEquals(10, bin.getSize());
		// getValue is a running total: 5, then 5+3=8, and an index past the end gives the full 10.
		assertEquals(5.0, bin.getValue(0), 0);
		assertEquals(8.0, bin.getValue(1), 0);
		assertEquals(10.0, bin.getValue(5), 0);
	}

	@Test
	public void rodListsAreRandomInRangeOrGivenLargestFirst() {
		List<Integer> random = new RandomRudCalc(200, 4).calculate();
		assertEquals(200, random.size());
		for (Integer rud : random) {
			assertTrue(rud >= 1 && rud <= 4);
		}
		// Both extremes are expected in 200 draws from 1..4, though this rests on chance.
		assertTrue(random.contains(1) && random.contains(4));

		List<Integer> given = new ArrayList<Integer>(Arrays.asList(3, 9, 1, 9, 4));
		List<Integer> sorted = new ListRudCalc(given).calculate();
		// The list is sorted in place, largest first, and returned as the same object.
		assertSame(given, sorted);
		assertEquals("[9, 9, 4, 3, 1]", sorted.toString());
	}

	@Test
	public void consoleComparisonPrintsEachPacking() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			AlgorithTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = buffer.toString().split("\\R");
		List<Integer> rudak = new ArrayList<Integer>();
		for (int i = 1; i <= 6; i++) {
			rudak.add(Integer.valueOf(lines[i]));
			assertTrue(rudak.get(i - 1) >= 1 && rudak.get(i - 1) <= 15);
		}
		// A copy is sorted because the in-place sort would otherwise reorder rudak, which the
		// earlier blocks still use.
		List<Integer> sorted = new ListRudCalc(new ArrayList<Integer>(rudak)).calculate();
		assertEquals(block("Rudak", rudak)
				+ block("First fit", new FirstFit().calculate(rudak, 20))
				+ block("Best fit", new BestFit().calculate(rudak, 20))
				+ block("Worst fit", new WorstFit().calculate(rudak, 20))
				+ block("Rudak", sorted)
				+ block("Best fit", new BestFit().calculate(sorted, 20)),
				buffer.toString().replace(System.lineSeparator(), "\n"));
	}

	/**
	 * Mirrors the printed format: a title line, one item per line, then a blank line.
	 */
	private static String block(String title, List<?> items) {
		StringBuilder sb = new StringBuilder(title + ":\n");
		for (Object item : items) {
			sb.append(item).append('\n');
		}
		return sb.append('\n').toString();
	}
}
