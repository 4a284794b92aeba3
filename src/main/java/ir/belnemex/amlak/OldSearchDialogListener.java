/*
 * Turns the search dialog's inputs into a SearchProductsActivity request when its button is
 * clicked. The constructor receives the dialog's text fields and check boxes. onClick reads them
 * once, together with the activity's address spinner, and sends every value as a string extra
 * alongside the search and detail URLs.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

class OldSearchDialogListener implements DialogInterface.OnClickListener
{
    final AllProductsOld activity;

    private final EditText khabInput;
    private final EditText minPriceInput;
    private final EditText maxPriceInput;
    private final EditText minAreaInput;
    private final EditText maxAreaInput;
    private final EditText minSenInput;
    private final EditText maxSenInput;
    private final android.widget.CheckBox anCheckBox;
    private final CheckBox paCheckBox;

    OldSearchDialogListener(final AllProductsOld activity, final EditText khabInput, final EditText minPriceInput, final EditText maxPriceInput, final EditText minAreaInput, final EditText maxAreaInput, final EditText minSenInput, final EditText maxSenInput, final CheckBox anCheckBox, final CheckBox paCheckBox)
    {
        this.activity = activity;
        this.khabInput = khabInput;
        this.minPriceInput = minPriceInput;
        this.maxPriceInput = maxPriceInput;
        this.minAreaInput = minAreaInput;
        this.maxAreaInput = maxAreaInput;
        this.minSenInput = minSenInput;
        this.maxSenInput = maxSenInput;
        this.anCheckBox = anCheckBox;
        this.paCheckBox = paCheckBox;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        final String khab = khabInput.getText().toString();
        String adres1 = null;
        // adres1 stays null when the spinner reports no selected item, so that extra is sent as
        // null.
        if (activity.spinner.getSelectedItem() != null)
        {
            adres1 = activity.spinner.getSelectedItem().toString();
        }
        // Fields are passed as typed, with no parsing, so an empty field arrives as an empty
        // string; ge, zi and se come in min/max pairs.
        final String ge1 = minPriceInput.getText().toString();
        final String ge2 = maxPriceInput.getText().toString();
        final String zi1 = minAreaInput.getText().toString();
        final String zi2 = maxAreaInput.getText().toString();
        final String se1 = minSenInput.getText().toString();
        final String se2 = maxSenInput.getText().toString();
        String an = null;
        String pa = null;
        // An unchecked box leaves an or pa null; a checked one sends a fixed label.
        if (anCheckBox.isChecked())
        {
            an = "دارد";
        }
        if (paCheckBox.isChecked())
        {
            pa = "دارد";
        }

        final Intent intent = new Intent(activity,
                SearchProductsActivity.class);
        // sending search data
        intent.putExtra("adres1", adres1);
        intent.putExtra("khab", khab);
        intent.putExtra("ge1", ge1);
        intent.putExtra("ge2", ge2);
        intent.putExtra("zi1", zi1);
        intent.putExtra("zi2", zi2);
        intent.putExtra("se1", se1);
        intent.putExtra("se2", se2);
        intent.putExtra("an", an);
        intent.putExtra("pa", pa);
        // The detail URL sent here is the same details_old.php endpoint that
        // OldProductItemClickListener sends.
        intent.putExtra("url", "http://mobile.realestate.example/search_old.php");
        intent.putExtra("url_detail",
                "http://mobile.realestate.example/details_old.php");

        // send search data to search result activity
        activity.startActivity(intent);
    }
}
