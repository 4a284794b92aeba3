/*
 * Collects the rent search form when its dialog button is clicked and starts SearchProductsRent
 * with every criterion as an Intent extra. The constructor receives the dialog's input views.
 * onClick reads their current text and the spinner's selection, then passes them under short keys
 * together with fixed search and details URLs. No input is checked here, so empty fields are sent
 * as empty strings.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

class RentSearchClickListener implements DialogInterface.OnClickListener {
    final AllProductsRent activity;
    private final EditText roomsInput;
    private final EditText priceFromInput;
    private final EditText priceToInput;
    private final EditText rentFromInput;
    private final EditText rentToInput;
    private final EditText areaFromInput;
    private final EditText areaToInput;
    private final EditText ageFromInput;
    private final EditText ageToInput;
    private final CheckBox anbariCheck;
    private final CheckBox parkingCheck;

    RentSearchClickListener(AllProductsRent activity, EditText roomsInput, EditText priceFromInput, EditText priceToInput, EditText rentFromInput, EditText rentToInput, EditText areaFromInput, EditText areaToInput, EditText ageFromInput, EditText ageToInput, CheckBox anbariCheck, CheckBox parkingCheck) {
        this.activity = activity;
        this.roomsInput = roomsInput;
        this.priceFromInput = priceFromInput;
        this.priceToInput = priceToInput;
        this.rentFromInput = rentFromInput;
        this.rentToInput = rentToInput;
        this.areaFromInput = areaFromInput;
        this.areaToInput = areaToInput;
        this.ageFromInput = ageFromInput;
        this.ageToInput = ageToInput;
        this.anbariCheck = anbariCheck;
        this.parkingCheck = parkingCheck;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String rooms = roomsInput.getText().toString();
        // getSelectedItem returns null when the spinner has no selection, so the adres1 extra is
        // null in that case.
        String address = activity.spinner.getSelectedItem() != null ? activity.spinner.getSelectedItem().toString() : null;
        String price1 = priceFromInput.getText().toString();
        String price2 = priceToInput.getText().toString();
        String rent1 = rentFromInput.getText().toString();
        String rent2 = rentToInput.getText().toString();
        String area1 = areaFromInput.getText().toString();
        String area2 = areaToInput.getText().toString();
        String age1 = ageFromInput.getText().toString();
        String age2 = ageToInput.getText().toString();
        // The extra is always present: a checked box gives a fixed text value, and an unchecked
        // one gives null.
        String anbari = this.anbariCheck.isChecked() ? "دارد" : null;
        String parking = this.parkingCheck.isChecked() ? "دارد" : null;

        Intent intent = new Intent(activity, SearchProductsRent.class);
        intent.putExtra("adres1", address);
        intent.putExtra("khab", rooms);
        // Each range goes out as a pair of raw strings: priceFromInput and priceToInput under ge1
        // and ge2, and the other pairs likewise with suffixes 1 and 2.
        intent.putExtra("ge1", price1);
        intent.putExtra("ge2", price2);
        intent.putExtra("ej1", rent1);
        intent.putExtra("ej2", rent2);
        intent.putExtra("zi1", area1);
        intent.putExtra("zi2", area2);
        intent.putExtra("se1", age1);
        intent.putExtra("se2", age2);
        intent.putExtra("an", anbari);
        intent.putExtra("pa", parking);
        intent.putExtra("url", "http://mobile.realestate.example/search_rent.php");
        intent.putExtra("url_detail", "http://mobile.realestate.example/details_rent.php");
        // startActivity does not finish this activity, so it stays on the back stack behind the
        // search screen.
        activity.startActivity(intent);
    }
}
