/*
 * Handles the search dialog's button by reading the room count, the price, area and age ranges,
 * the spinner's area and two check boxes. It then starts SearchProductsActivity with each value as
 * a String extra, together with a search endpoint and a detail endpoint. The widgets are captured
 * in the constructor, so the listener must be built with the dialog's own views. They are only
 * read inside onClick, so the values sent are whatever the dialog shows at the moment of the
 * click. Nothing is parsed, trimmed or checked before sending.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Gathers the search dialog's filters and opens SearchProductsActivity with them as string extras.
 */
class ExchangeSearchDialogListener implements DialogInterface.OnClickListener {

    /**
     * Supplies the area spinner and serves as both the Intent's Context and the activity that
     * starts the search.
     */
    final AllProductsExchange exchange;
    private final EditText roomsInput;
    private final EditText minPriceInput;
    private final EditText maxPriceInput;
    private final EditText minAreaInput;
    private final EditText maxAreaInput;
    private final EditText minAgeInput;
    private final EditText maxAgeInput;
    private final CheckBox anCheckBox;
    private final CheckBox parkingCheckBox;

    ExchangeSearchDialogListener(AllProductsExchange exchange, EditText roomsInput, EditText minPriceInput,
                         EditText maxPriceInput, EditText minAreaInput, EditText maxAreaInput,
                         EditText minAgeInput, EditText maxAgeInput, CheckBox anCheckBox,
                         CheckBox parkingCheckBox) {
        this.exchange = exchange;
        this.roomsInput = roomsInput;
        this.minPriceInput = minPriceInput;
        this.maxPriceInput = maxPriceInput;
        this.minAreaInput = minAreaInput;
        this.maxAreaInput = maxAreaInput;
        this.minAgeInput = minAgeInput;
        this.maxAgeInput = maxAgeInput;
        this.anCheckBox = anCheckBox;
        this.parkingCheckBox = parkingCheckBox;
    }

    /**
     * which is never checked, so any button this listener is attached to starts the search.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //search for given parameters in integrated search dialog
        //getting values from edittexts
        String khab = roomsInput.getText().toString();
        // Stays null when the spinner has no selection, and the extra is then sent as null.
        String adres1 = null;
        // The selected item's toString is what gets sent, so the spinner's items decide the adres1
        // text.
        if (exchange.spinner.getSelectedItem() != null)
            adres1 = exchange.spinner.getSelectedItem().toString();
        // Text fields are passed as typed. An empty field arrives as an empty string, not null,
        // and no number parsing or range check happens here.
        String ge1 = minPriceInput.getText().toString();
        String ge2 = maxPriceInput.getText().toString();
        String zi1 = minAreaInput.getText().toString();
        String zi2 = maxAreaInput.getText().toString();
        String se1 = minAgeInput.getText().toString();
        String se2 = maxAgeInput.getText().toString();

        //getting values from checkboxes
        String an = null, pa = null;
        // An unchecked box leaves its extra null. A checked box sends a fixed text value.
        if (anCheckBox.isChecked()) {
            an = "دارد";
        }
        if (parkingCheckBox.isChecked()) {
            pa = "دارد";
        }

        // Starting new intent
        Intent in = new Intent(exchange,
                SearchProductsActivity.class);
        // sending required parameters to search activity
        in.putExtra("adres1", adres1);
        // Min and max of each range travel as a pair, following the field order above: ge1/ge2 for
        // price, zi1/zi2 for area and se1/se2 for age.
        in.putExtra("khab", khab);
        in.putExtra("ge1", ge1);
        in.putExtra("ge2", ge2);
        in.putExtra("zi1", zi1);
        in.putExtra("zi2", zi2);
        in.putExtra("se1", se1);
        in.putExtra("se2", se2);
        in.putExtra("an", an);
        in.putExtra("pa", pa);
        //sending url, url_detail as the extra to the search activity
        in.putExtra("url", "http://mobile.listings.example/search_exchange.php");
        // The search activity receives both the search endpoint and the detail endpoint.
        in.putExtra("url_detail", "http://mobile.listings.example/details_exchange.php");
        // starting new activity
        exchange.startActivity(in);
    }
}
