package com.example.myfirstapp;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TabHost;

import belroren.charts.model.NumericData;
import belroren.charts.model.NumericSeries;
import belroren.charts.view.BarChart;

import com.example.myfirstapp.support.BestFit;
import com.example.myfirstapp.support.FirstFit;
import com.example.myfirstapp.support.FitCalculator;
import com.example.myfirstapp.support.RudStorer;
import com.example.myfirstapp.support.WorstFit;

import java.util.List;

/**
 * Launcher screen: the heuristic spinner over the Generated and Listed tabs. The tabs reach it
 * through INSTANCE for the chosen heuristic and to show their packing chart.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

	public static MainActivity INSTANCE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		INSTANCE = this;

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("generated").setIndicator("Generalt")
				.setContent(new Intent(this, GeneratedActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("listed").setIndicator("Lista")
				.setContent(new Intent(this, ListedActivity.class)));
	}

	/**
	 * The heuristic whose name is selected in the spinner, or null when nothing is selected.
	 */
	public FitCalculator getCalculator() {
		Object selected = ((Spinner) findViewById(R.id.algs_spinner)).getSelectedItem();
		for (FitCalculator calct : new FitCalculator[] {new FirstFit(), new BestFit(), new WorstFit()}) {
			if(calct.getName().equals(selected)) {
				return calct;
			}
		}
		return null;
	}

	/**
	 * Shows the bins in a dialog over the tabs, one bar a bin at x = 1, 2, ... in front of the bin
	 * size. Level szint is a series of each bin's sum of its first szint + 1 rods; the levels go
	 * from the top down, so each later series paints the lower rods over the one before.
	 */
	public void createBarChart(List<RudStorer> sList, int max_meret, String title) {
		// An invisible frame from (0, 0) to one past the last bin at the bin size starts y at 0
		// and leaves room beside the first and last bars.
		NumericData.Builder dataBuilder = new NumericData.Builder().addSeries(new NumericSeries.Builder()
				.withColor(Color.argb(0, 255, 255, 255)).addPoint(0, 0).addPoint(sList.size() + 1, max_meret).build());
		NumericSeries.Builder meretBuilder = new NumericSeries.Builder().withColor(Color.LTGRAY);
		int szintek = 0;
		for (int i = 0; i < sList.size(); i++) {
			meretBuilder.addPoint(i + 1, max_meret);
			szintek = Math.max(szintek, sList.get(i).getRudNum());
		}
		dataBuilder.addSeries(meretBuilder.build());
		for (int szint = szintek - 1; szint >= 0; szint--) {
			NumericSeries.Builder szintBuilder = new NumericSeries.Builder();
			for (int i = 0; i < sList.size(); i++) {
				szintBuilder.addPoint(i + 1, sList.get(i).getValue(szint));
			}
			dataBuilder.addSeries(szintBuilder.build());
		}

		// The chart keeps XYChart's defaults (white background, black labels and axes) but for
		// the grid lines.
		BarChart chart = new BarChart(this);
		chart.setChartLabel(title);
		chart.setGridLineColor(Color.LTGRAY);
		chart.setData(dataBuilder.build());

		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(chart);
		dialog.show();
	}
}
