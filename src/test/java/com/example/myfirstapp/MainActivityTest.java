/*
 * Starts the app from its launcher intent and drives MainActivity and its two tabs: the heuristic
 * spinner, each tab's field checks, and the bar chart dialog. shownChart and bins read a packing
 * back from the chart that createBarChart shows, so it can be compared as text with the
 * heuristics' own results.
 */
package com.example.myfirstapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import belroren.charts.model.Point;
import belroren.charts.model.Series;
import belroren.charts.view.BarChart;
import belroren.charts.view.RecordingCanvas;

import com.example.myfirstapp.support.BestFit;
import com.example.myfirstapp.support.FirstFit;
import com.example.myfirstapp.support.RudStorer;
import com.example.myfirstapp.support.WorstFit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	@Before
	public void startFromLauncher() throws Exception {
		// Starting from the launch intent also checks that the launcher activity is MainActivity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.myfirstapp");
		main = (MainActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
	}

	private Spinner spinner() {
		return (Spinner) main.findViewById(R.id.algs_spinner);
	}

	private <T extends Activity> T tab(String tag, Class<T> activity) {
		TabHost tabHost = main.getTabHost();
		// The tab holds only an intent, so its activity is checked by class name and then built
		// here.
		Intent intent = shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The chart of the dialog shown last, or null when none shows. */
	private static BarChart shownChart() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		// The dialog's content view holds the chart that createBarChart set, as its first child.
		return (BarChart) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The bins that the chart stacks, read back from its levels from the lowest rod up. */
	private static String bins(BarChart chart) {
		List<Series> series = new ArrayList<Series>(chart.getData().getSeries());
		List<List<Integer>> bins = new ArrayList<List<Integer>>();
		List<Integer> filled = new ArrayList<Integer>();
		// Series 0 is the invisible frame and series 1 the bin sizes; the levels follow from the
		// top rod down, so walking from the last series back to index 2 reads each bin's rods from
		// the first.
		for (int szint = series.size() - 1; szint >= 2; szint--) {
			int i = 0;
			for (Point point : series.get(szint).getPoints()) {
				if (bins.size() <= i) {
					bins.add(new ArrayList<Integer>());
					filled.add(0);
				}
				// Each level holds a running sum, so a rod is the rise over the sum already
				// counted; for bins 4+3 and 2, the lower level gives 4 and 2 and the upper gives 7
				// and 2.
				int rud = (int) point.getY() - filled.get(i);
				// A bin with fewer rods repeats its total at the upper levels, a rise of 0, which
				// adds no rod.
				if (rud > 0) {
					bins.get(i).add(rud);
					filled.set(i, (int) point.getY());
				}
				i++;
			}
		}
		return bins.toString();
	}

	@Test
	public void startsWithTheHeuristicSpinnerOverTwoTabs() {
		assertEquals(3, spinner().getCount());
		// The spinner lists the three heuristics in this order.
		assertEquals(Arrays.asList("First fit", "Best fit", "Worst fit"), Arrays.asList(
				spinner().getItemAtPosition(0), spinner().getItemAtPosition(1), spinner().getItemAtPosition(2)));
		assertTrue(main.findViewById(android.R.id.tabhost) instanceof TabHost);
		assertTrue(tab("generated", GeneratedActivity.class).findViewById(R.id.button1) != null);
		assertTrue(tab("listed", ListedActivity.class).findViewById(R.id.listed_generalas) != null);
	}

	@Test
	public void calculatorFollowsTheSpinner() {
		// The spinner starts on its first item.
		assertTrue(main.getCalculator() instanceof FirstFit);
		spinner().setSelection(1);
		assertTrue(main.getCalculator() instanceof BestFit);
		spinner().setSelection(2);
		assertTrue(main.getCalculator() instanceof WorstFit);
		// With no selection no name matches, so getCalculator returns null.
		spinner().setSelection(Spinner.INVALID_POSITION);
		assertNull(main.getCalculator());
	}

	@Test
	public void generatedTabPacksRandomRodsSortedFirst() {
		GeneratedActivity generated = tab("generated", GeneratedActivity.class);
		type(generated, R.id.rudak_szama, "5");
		type(generated, R.id.max_meret, "4");
		type(generated, R.id.rud_meret, "10");
		((CheckBox) generated.findViewById(R.id.rendez_check)).setChecked(true);
		generated.findViewById(R.id.button1).performClick();

		BarChart chart = shownChart();
		String label = chart.getChartLabel();
		// Five rods, each between 1 and 4, the max_meret typed above.
		assertTrue(label, label.matches("First fit:\\[[1-4](, [1-4]){4}\\]"));
		List<Integer> rudak = new ArrayList<Integer>();
		// Skips the 11 characters of "First fit:[" and the closing bracket.
		for (String rud : label.substring(11, label.length() - 1).split(", ")) {
			rudak.add(Integer.valueOf(rud));
		}
		List<Integer> sorted = new ArrayList<Integer>(rudak);
		sorted.sort((a, b) -> b - a);
		// The checked box sorts the rods from largest to smallest.
		assertEquals(sorted, rudak);
		// The chart must show exactly First fit's bins for the same rods and a rud_meret of 10.
		assertEquals(new FirstFit().calculate(rudak, 10).toString(), bins(chart));
		assertEquals("", text(generated, R.id.debug));
	}

	@Test
	public void generatedTabChecksItsFields() {
		GeneratedActivity generated = tab("generated", GeneratedActivity.class);
		// Each row gives rudak_szama, max_meret, rud_meret and the expected message; 99999999999
		// is beyond int range, and a max_meret of 11 above the rud_meret of 10 is refused.
		String[][] cases = {
				{"", "4", "10", "Minden ertek kitoltese szukseges."},
				{"5", "0", "10", "Minden erteknek nagyobb legyen 0-nal."},
				{"5", "11", "10", "A rudmeret nem lehet nagyobb a maximalis meretnel."},
				{"99999999999", "4", "10", "Nem megfelelo szam formatum."},
		};
		for (String[] c : cases) {
			type(generated, R.id.rudak_szama, c[0]);
			type(generated, R.id.max_meret, c[1]);
			type(generated, R.id.rud_meret, c[2]);
			generated.findViewById(R.id.button1).performClick();
			assertEquals(c[3], text(generated, R.id.debug));
		}
		// The fields still hold the invalid last row, yet the heuristic message shows, so the
		// heuristic is checked before the fields.
		spinner().setSelection(Spinner.INVALID_POSITION);
		generated.findViewById(R.id.button1).performClick();
		assertEquals("Nincs kivalaszatva heurisztika.", text(generated, R.id.debug));
		// None of the failing clicks opened a dialog.
		assertNull(shownChart());
	}

	@Test
	public void listedTabPacksTheGivenRods() {
		ListedActivity listed = tab("listed", ListedActivity.class);
		type(listed, R.id.rud_meret, "10");
		type(listed, R.id.rud_lista, "6, 5, 4, 3, 2");
		spinner().setSelection(1);
		listed.findViewById(R.id.listed_generalas).performClick();
		assertEquals("Best fit:[6, 5, 4, 3, 2]", shownChart().getChartLabel());
		// Best fit puts 4 with 6, where it leaves the least room, then 3 and 2 with 5.
		assertEquals("[[6, 4], [5, 3, 2]]", bins(shownChart()));

		spinner().setSelection(2);
		listed.findViewById(R.id.listed_generalas).performClick();
		// Worst fit puts each rod where the most room is left: 4 joins 5, 3 joins 6, and 2 fits
		// neither.
		assertEquals("[[6, 3], [5, 4], [2]]", bins(shownChart()));

		type(listed, R.id.rud_lista, "3, 4");
		listed.findViewById(R.id.listed_generalas).performClick();
		// Listed rods keep their given order, unsorted.
		assertEquals("Worst fit:[3, 4]", shownChart().getChartLabel());
		assertEquals("[[3, 4]]", bins(shownChart()));
	}

	@Test
	public void listedTabChecksItsFields() {
		ListedActivity listed = tab("listed", ListedActivity.class);
		// Each row gives rud_meret, rud_lista and the expected message; an element above rud_meret
		// and a non-number are refused.
		String[][] cases = {
				{"10", "", "Minden ertek kitoltese szukseges."},
				{"0", "1", "Minden erteknek nagyobb legyen 0-nal."},
				{"10", "4, 11", "Nem lehet nagyobb a listaelem a max meretnel."},
				{"10", "4, x", "Nem megfelelo szam formatum."},
				{"99999999999", "1", "Nem megfelelo szam formatum."},
		};
		for (String[] c : cases) {
			type(listed, R.id.rud_meret, c[0]);
			type(listed, R.id.rud_lista, c[1]);
			listed.findViewById(R.id.listed_generalas).performClick();
			assertEquals(c[2], text(listed, R.id.lista_debug));
		}
		spinner().setSelection(Spinner.INVALID_POSITION);
		listed.findViewById(R.id.listed_generalas).performClick();
		assertEquals("Nincs kivalaszatva heurisztika.", text(listed, R.id.lista_debug));
		assertNull(shownChart());
	}

	@Test
	public void barChartStacksEachBinsRodsAgainstTheBinSize() {
		// Bins of size 7: one holding 4 and 3, one holding 2.
		RudStorer full = new RudStorer(7);
		full.add(4);
		full.add(3);
		RudStorer rest = new RudStorer(7);
		rest.add(2);
		main.createBarChart(Arrays.asList(full, rest), 7, "Best fit:[4, 3, 2]");

		BarChart chart = shownChart();
		assertEquals("Best fit:[4, 3, 2]", chart.getChartLabel());
		assertEquals("[[4, 3], [2]]", bins(chart));
		assertEquals(0, chart.getData().getYAxisMin(), 0);
		// The frame's top at 7 widens the y axis to 0 to 8.
		assertEquals(8, chart.getData().getYAxisMax(), 0);
		RecordingCanvas canvas = RecordingCanvas.draw(chart);
		assertTrue(canvas.texts().containsAll(Arrays.asList("Best fit:[4, 3, 2]", "0", "8")));
		List<RecordingCanvas.Op> meret = canvas.ops("rect", Color.LTGRAY);
		// One bin-size bar per bin.
		assertEquals(2, meret.size());
		// The first vertical grid line runs from the x axis up to the top of the y axis.
		float axisTop = canvas.ops("line", Color.LTGRAY).get(0).at.bottom;
		for (int i = 0; i < 2; i++) {
			float bottom = meret.get(i).at.bottom;
			// The bin size 7 stands at 7/8 of the 0..8 y axis.
			assertEquals(bottom - (bottom - axisTop) * 7 / 8, meret.get(i).at.top, 0.01);
			// Pixels per data unit, taken from the bin-size bar of height 7.
			float unit = (bottom - meret.get(i).at.top) / 7;
			List<Integer> tops = new ArrayList<Integer>();
			for (RecordingCanvas.Op op : canvas.ops) {
				// Bars at this bin's x, leaving out the transparent frame.
				if (op.kind.equals("rect") && op.at.centerX() == meret.get(i).at.centerX() && Color.alpha(op.color) > 0) {
					assertEquals(bottom, op.at.bottom, 0.01);
					tops.add(Math.round((bottom - op.at.top) / unit));
				}
			}
			// The bin-size bar comes first, then the levels from the top: the full bin shows 7, 7
			// and 4, the other 7, 2 and 2.
			assertEquals(i == 0 ? "[7, 7, 4]" : "[7, 2, 2]", tops.toString());
		}
	}
}
