/*
 * Builds a shop search from the dialog's inputs when its button is clicked and starts
 * SearchProductsShop with the criteria as extras. Two spinners, four text fields and two
 * checkboxes are read at click time, and fixed search and details URLs are added.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

class ShopSearchClickListener implements DialogInterface.OnClickListener {
    final AllProductsShop activity;
    private final EditText priceFromInput;
    private final EditText priceToInput;
    private final EditText areaFromInput;
    private final EditText areaToInput;
    private final CheckBox javazCheck;
    private final CheckBox trafficCheck;

    ShopSearchClickListener(AllProductsShop activity, EditText priceFromInput, EditText priceToInput, EditText areaFromInput, EditText areaToInput, CheckBox javazCheck, CheckBox trafficCheck) {
        this.activity = activity;
        this.priceFromInput = priceFromInput;
        this.priceToInput = priceToInput;
        this.areaFromInput = areaFromInput;
        this.areaToInput = areaToInput;
        this.javazCheck = javazCheck;
        this.trafficCheck = trafficCheck;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both spinner reads fall back to null when nothing is selected, so adres1 and va may be
        // null. The text fields always give a string, which may be empty.
        String address = activity.rangeSpinner.getSelectedItem() != null ? activity.rangeSpinner.getSelectedItem().toString() : null;
        String priceFrom = priceFromInput.getText().toString();
        String priceTo = priceToInput.getText().toString();
        String areaFrom = areaFromInput.getText().toString();
        String areaTo = areaToInput.getText().toString();
        String status = activity.statusSpinner.getSelectedItem() != null ? activity.statusSpinner.getSelectedItem().toString() : null;
        // Unchecked boxes put null under ja and te rather than leaving the keys out; checked ones
        // put a fixed text value.
        String javaz = javazCheck.isChecked() ? "دارد" : null;
        String traffic = trafficCheck.isChecked() ? "دارد" : null;

        Intent intent = new Intent(activity, SearchProductsShop.class);
        intent.putExtra("adres1", address);
        intent.putExtra("ge1", priceFrom);
        intent.putExtra("ge2", priceTo);
        intent.putExtra("zi1", areaFrom);
        intent.putExtra("zi2", areaTo);
        intent.putExtra("va", status);
        intent.putExtra("ja", javaz);
        intent.putExtra("te", traffic);
        intent.putExtra("url", "http://mobile.realestate.example/search_shop.php");
        intent.putExtra("url_detail", "http://mobile.realestate.example/details_shop.php");
        // This activity stays on the back stack behind the search screen.
        activity.startActivity(intent);
    }
}
