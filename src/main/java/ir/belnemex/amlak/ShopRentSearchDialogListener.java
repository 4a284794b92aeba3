/*
 * Positive-button handler for the rent filter dialog. It reads the area chosen in the screen's
 * rangeSpinner, the six range fields and the two checkboxes it holds, then packs them into an
 * Intent together with the search and detail endpoints and starts SearchProductsShopRent. Nothing
 * is validated or converted here, so the receiving activity sees exactly what the user entered.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Collects the filter dialog inputs and starts SearchProductsShopRent with them as extras.
 */
class ShopRentSearchDialogListener implements DialogInterface.OnClickListener {
	
	final AllProductsShopRent screen;
	/**
	 * These views belong to the dialog and are read only when the button is pressed, so their
	 * values are the ones shown at click time.
	 */
	private final EditText priceFrom, priceTo, rentFrom, rentTo, areaFrom, areaTo;
	private final CheckBox javazBox, trafficBox;

	ShopRentSearchDialogListener(AllProductsShopRent screen, EditText priceFrom, EditText priceTo,
			EditText rentFrom, EditText rentTo, EditText areaFrom, EditText areaTo, CheckBox javazBox,
			CheckBox trafficBox) {
		this.screen = screen;
		this.priceFrom = priceFrom;
		this.priceTo = priceTo;
		this.rentFrom = rentFrom;
		this.rentTo = rentTo;
		this.areaFrom = areaFrom;
		this.areaTo = areaTo;
		this.javazBox = javazBox;
		this.trafficBox = trafficBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stays null when the spinner has no selection, so the "adres1" extra is then null.
		String adres1 = null;
		// getSelectedItem is called twice; the check keeps the second call's toString from running
		// on null.
		if (screen.rangeSpinner.getSelectedItem() != null) {
			adres1 = screen.rangeSpinner.getSelectedItem().toString();
		}
		// Text fields are passed as typed, empty strings included; no number parsing happens here.
		String getv1 = priceFrom.getText().toString();
		String getv2 = priceTo.getText().toString();
		String ejare1 = rentFrom.getText().toString();
		String ejare2 = rentTo.getText().toString();
		String zir1 = areaFrom.getText().toString();
		String zir2 = areaTo.getText().toString();
		// Each checkbox sends a fixed marker string when checked and null otherwise.
		String vjavaz = null, vteraffic = null;
		if (javazBox.isChecked())
			vjavaz = "دارد";
		if (trafficBox.isChecked())
			vteraffic = "دارد";
		Intent newIntent = new Intent(screen, SearchProductsShopRent.class);
		newIntent.putExtra("adres1", adres1);
		// The receiving activity can find each value only under these short keys (ge, zi, ej, ja,
		// te), so a key renamed on one side alone loses that filter.
		newIntent.putExtra("ge1", getv1);
		newIntent.putExtra("ge2", getv2);
		newIntent.putExtra("zi1", zir1);
		newIntent.putExtra("zi2", zir2);
		newIntent.putExtra("ej1", ejare1);
		newIntent.putExtra("ej2", ejare2);
		newIntent.putExtra("ja", vjavaz);
		newIntent.putExtra("te", vteraffic);
		// The search and detail endpoints travel as extras along with the filters.
		newIntent.putExtra("url",
				"http://mobile.listings.example/search_shopr.php");
		newIntent.putExtra("url_detail",
				"http://mobile.listings.example/details_shopr.php");
		screen.startActivity(newIntent);
	}
}
