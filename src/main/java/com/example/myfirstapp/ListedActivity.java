/*
 * Screen that packs a typed, comma-separated list of item sizes into bins with the heuristic held
 * by MainActivity.INSTANCE. One number serves both as the bin capacity and as the upper limit for
 * every listed item, so each item fits an empty bin. A failed check is written to lista_debug and
 * ends the click. On success the bins, the capacity and a summary string go to createBarChart.
 */
package com.example.myfirstapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.myfirstapp.support.FitCalculator;
import com.example.myfirstapp.support.RudStorer;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ListedActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listed_layout);
		
		setupButton();
	}
	
	private void setupButton() {
		Button generalas = (Button) findViewById(R.id.listed_generalas);
		generalas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FitCalculator calct = MainActivity.INSTANCE.getCalculator(); 
				TextView debug = (TextView) findViewById(R.id.lista_debug); 
				if(calct != null) {
					EditText maxMeretText = (EditText) findViewById(R.id.rud_meret);
					EditText rud_list = (EditText) findViewById(R.id.rud_lista);
					
					String meretStr = maxMeretText.getText().toString();
					String rudListaStr = rud_list.getText().toString();
					if(meretStr.equals("") || rudListaStr.equals("")) {
						debug.setText("Minden ertek kitoltese szukseges.");
						return;
					}
					int max_meret;
					try {
						max_meret = Integer.valueOf(meretStr);
					} catch(NumberFormatException exc) {
						debug.setText("Nem megfelelo szam formatum.");
						return;
					}
					if(max_meret <= 0){
						debug.setText("Minden erteknek nagyobb legyen 0-nal.");
						return;
					}
					List<Integer> rudList = new ArrayList<Integer>();
					// fillRudLista returns null on success or else the first error message; in
					// that case the partly filled list is discarded.
					String error = fillRudLista(rudList, rudListaStr, max_meret);
					if(error != null) {
						debug.setText(error);
						return;
					}
					debug.setText("");
					List<RudStorer> sList = calct.calculate(rudList, max_meret);
					MainActivity.INSTANCE.createBarChart(sList, max_meret, dump(rudList, calct));
				} else  {
					debug.setText("Nincs kivalaszatva heurisztika.");
				}
			}

			// StringTokenizer skips empty tokens, so "3, 5,,2" gives [3, 5, 2]. Input made only of
			// commas gives an empty list with no error, and FirstFit and BestOrWorst pack that
			// into no bins.
			private String fillRudLista(List<Integer> rudList, String rudListaStr, int max_meret) {
				StringTokenizer stokenizer = new StringTokenizer(rudListaStr, ",");
				while(stokenizer.hasMoreTokens()) {
					String tokenStr = stokenizer.nextToken();
					try {
						Integer value = Integer.valueOf(tokenStr.trim());
						// Stops at the first value above the capacity, since RudStorer.add would
						// silently ignore it.
						if(value <= max_meret) {
							rudList.add(value);
						} else {
							return "Nem lehet nagyobb a listaelem a max meretnel.";
						}
					} catch(NumberFormatException exc) {
						return "Nem megfelelo szam formatum.";
					}
				}
				return null;
			}
			// Same format as the random screen: the heuristic name, then the items in input order,
			// e.g. "Best fit:[3, 5, 2]".
			private String dump(List<Integer> rudList, FitCalculator calct) {
				StringBuilder sBuilder = new StringBuilder();
				sBuilder.append(calct.getName());
				sBuilder.append(":[");
				boolean first = true;
				for (Integer elem : rudList) {
					if(!first) {
						sBuilder.append(", ");
					}
					sBuilder.append(elem);
					first = false;
				}			
				sBuilder.append("]");
				return sBuilder.toString();
			}
		});
	}
}
