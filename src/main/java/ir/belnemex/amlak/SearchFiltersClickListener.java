/*
 * Gathers the search filters typed into the dialog, plus the location chosen in the activity's
 * spinner. When the dialog button is clicked, it starts the rent search screen with these values
 * as intent extras. Each range is a from/to pair of raw strings. Empty fields are passed as empty
 * strings rather than left out, and unchecked boxes send null. The search and detail addresses go
 * along as extras too.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

class SearchFiltersClickListener implements DialogInterface.OnClickListener
{
	final AllProductsTejariRent activity;

	/**
	 * The views are read only when the button is clicked, so the values sent are whatever they
	 * hold at that moment.
	 */
	private final EditText priceFromField;

	private final EditText priceToField;

	private final EditText rentFromField;

	private final EditText rentToField;

	private final EditText areaFromField;

	private final EditText areaToField;

	private final EditText ageFromField;

	private final EditText ageToField;

	private final EditText roomsField;

	private final CheckBox anbariBox;

	private final CheckBox parkingBox;

	SearchFiltersClickListener(AllProductsTejariRent activity, EditText roomsField, EditText priceFromField,
			EditText priceToField, EditText rentFromField, EditText rentToField, EditText areaFromField,
			EditText areaToField, EditText ageFromField, EditText ageToField, CheckBox anbariBox,
			CheckBox parkingBox)
	{
		this.activity = activity;

		this.roomsField = roomsField;

		this.priceFromField = priceFromField;

		this.priceToField = priceToField;

		this.rentFromField = rentFromField;

		this.rentToField = rentToField;

		this.areaFromField = areaFromField;

		this.areaToField = areaToField;

		this.ageFromField = ageFromField;

		this.ageToField = ageToField;

		this.anbariBox = anbariBox;

		this.parkingBox = parkingBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Get the data from <EditText>s
		String rooms = roomsField.getText().toString();
		// A spinner with no selection yields a null location instead of a call on a null item.
		String location = (activity.spinner.getSelectedItem() != null) ? activity.spinner.getSelectedItem().toString()
				: null;
		String priceFrom = priceFromField.getText().toString();
		String priceTo = priceToField.getText().toString();
		String rentFrom = rentFromField.getText().toString();
		String rentTo = rentToField.getText().toString();
		String areaFrom = areaFromField.getText().toString();
		String areaTo = areaToField.getText().toString();
		String ageFrom = ageFromField.getText().toString();
		String ageTo = ageToField.getText().toString();

		// Get the checkboxes value
		String anbari = (anbariBox.isChecked()) ? "دارد" : null;
		// As with the anbari flag above, an unchecked box sends null and a checked one sends the
		// same fixed marker string.
		String parking = (parkingBox.isChecked()) ? "دارد" : null;

		// Each filter goes under a short key, with bounds in numbered pairs, e.g. ge1 and ge2 for
		// price from and to, se1 and se2 for age.
		Intent sIntent = new Intent(activity, SearchProductsRent.class);

		sIntent.putExtra("adres1", location);
		sIntent.putExtra("khab", rooms);
		sIntent.putExtra("ge1", priceFrom);
		sIntent.putExtra("ge2", priceTo);
		sIntent.putExtra("ej1", rentFrom);
		sIntent.putExtra("ej2", rentTo);
		sIntent.putExtra("zi1", areaFrom);
		sIntent.putExtra("zi2", areaTo);
		sIntent.putExtra("se1", ageFrom);
		sIntent.putExtra("se2", ageTo);
		sIntent.putExtra("an", anbari);
		sIntent.putExtra("pa", parking);

		// The search address and the detail address both travel as extras with the other filters.
		sIntent.putExtra("url", "http://mobile.listings.example/search_tejarir.php");
		sIntent.putExtra("url_detail", "http://mobile.listings.example/details_tejarir.php");

		activity.startActivity(sIntent);
	}
}
