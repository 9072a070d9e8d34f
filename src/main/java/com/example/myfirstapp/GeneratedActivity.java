/*
 * Screen that builds a random list of item sizes and packs it into fixed-capacity bins with the
 * heuristic that MainActivity.INSTANCE currently holds. A click on button1 reads the item count,
 * the maximum item size and the bin capacity. It checks them in order (all filled, all integers,
 * all positive, item size not above capacity) and writes the first failure to the debug view. On
 * success RandomRudCalc generates the sizes, and the checkbox can sort them in descending order
 * first. The bins and a text summary then go to createBarChart.
 */
package com.example.myfirstapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.myfirstapp.support.FitCalculator;
import com.example.myfirstapp.support.RandomRudCalc;
import com.example.myfirstapp.support.RudStorer;

import java.util.List;

public class GeneratedActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generated_layout);
		
		setupButton();
	}

	private void setupButton() {
		Button button = (Button) findViewById(R.id.button1);
		final CheckBox chBox = (CheckBox) findViewById(R.id.rendez_check); 
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null calculator means no heuristic has been chosen, so the else branch reports
				// that instead of packing.
				FitCalculator calct = MainActivity.INSTANCE.getCalculator();
				final TextView debug = (TextView) findViewById(R.id.debug); 
				if(calct != null) {
					final EditText mennyText = (EditText) findViewById(R.id.rudak_szama);
					final EditText maxMeretText = (EditText) findViewById(R.id.max_meret);
					final EditText maxRud = (EditText) findViewById(R.id.rud_meret);
					
					String mennyStr = mennyText.getText().toString();
					String meretStr = maxMeretText.getText().toString();
					String maxRudStr = maxRud.getText().toString();
					if(mennyStr.equals("") || meretStr.equals("") || maxRudStr.equals("")) {
						debug.setText("Minden ertek kitoltese szukseges.");
						return;
					}
					int mennyiseg, max_meret, max_rud;
					try {
						mennyiseg = Integer.valueOf(mennyStr);
						max_meret = Integer.valueOf(meretStr);
						max_rud = Integer.valueOf(maxRudStr);
					} catch(NumberFormatException exc) {
						debug.setText("Nem megfelelo szam formatum.");
						return;
					}
					
					if(mennyiseg <= 0 || max_meret <= 0 || max_rud <= 0){
						debug.setText("Minden erteknek nagyobb legyen 0-nal.");
						return;
					}
					
					// RandomRudCalc yields sizes from 1 to max_meret, so this check keeps every
					// item no bigger than one bin; RudStorer.add would otherwise drop such an item
					// without notice.
					if(max_meret > max_rud) {
						debug.setText("A rudmeret nem lehet nagyobb a maximalis meretnel.");
						return;
					}
					
					debug.setText("");
					List<Integer> rudList = new RandomRudCalc(mennyiseg, max_meret).calculate();
					if(chBox.isChecked()) {
						bubirendez(rudList);
					}
					List<RudStorer> sList = calct.calculate(rudList, max_rud);
					MainActivity.INSTANCE.createBarChart(sList, max_rud, dump(rudList, calct));
				} else  {
					debug.setText("Nincs kivalaszatva heurisztika.");
				}
			}

			// Builds text such as "First fit:[7, 5, 3]" from the heuristic name and the items in
			// packing order.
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

			// Descending bubble sort in place: each pass i moves the smallest of the first i+1
			// values to index i, so [3, 7, 5] becomes [7, 3, 5] and then [7, 5, 3].
			private void bubirendez(List<Integer> rudList) {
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
		});
	}
}
