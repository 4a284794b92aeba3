package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Runs when the shop search dialog is confirmed. It sends the fields, both spinners and the two
 * checkboxes to SearchProductsShop.
 */
class ShopSearchClickListener implements DialogInterface.OnClickListener {
    final AllProductsShop activity;
    private final EditText roomsInput;
    private final EditText priceFromInput;
    private final EditText priceToInput;
    private final EditText areaInput;
    private final CheckBox option1Check;
    private final CheckBox parkingCheck;

    ShopSearchClickListener(AllProductsShop activity, EditText roomsInput, EditText priceFromInput, EditText priceToInput, EditText areaInput, CheckBox option1Check, CheckBox parkingCheck) {
        this.activity = activity;
        this.roomsInput = roomsInput;
        this.priceFromInput = priceFromInput;
        this.priceToInput = priceToInput;
        this.areaInput = areaInput;
        this.option1Check = option1Check;
        this.parkingCheck = parkingCheck;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no selection on either spinner, the corresponding extra is null.
        String address = activity.rangeSpinner.getSelectedItem() != null ? activity.rangeSpinner.getSelectedItem().toString() : null;
        // Blank text fields are sent as empty strings, not null.
        String rooms = roomsInput.getText().toString();
        String price1 = priceFromInput.getText().toString();
        String price2 = priceToInput.getText().toString();
        String area = areaInput.getText().toString();
        String status = activity.statusSpinner.getSelectedItem() != null ? activity.statusSpinner.getSelectedItem().toString() : null;
        // An unchecked box sends a null extra. A checked one sends a fixed marker string.
        String option1 = option1Check.isChecked() ? "دارد" : null;
        String parking = parkingCheck.isChecked() ? "دارد" : null;

        // The receiver finds each value only under these exact keys.
        Intent intent = new Intent(activity, SearchProductsShop.class);
        intent.putExtra("adres1", address);
        intent.putExtra("ge1", rooms);
        intent.putExtra("ge2", price1);
        intent.putExtra("zi1", price2);
        intent.putExtra("zi2", area);
        intent.putExtra("va", status);
        intent.putExtra("ja", option1);
        intent.putExtra("te", parking);
        // Endpoints are passed along, so the search screen takes its addresses from the intent.
        intent.putExtra("url", "http://mobile.realestate.example/search_shop.php");
        intent.putExtra("url_detail", "http://mobile.realestate.example/details_shop.php");
        activity.startActivity(intent);
    }
}
