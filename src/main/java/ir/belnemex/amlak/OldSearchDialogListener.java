package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Handles the search dialog's confirm button. It collects the filter fields and opens
 * SearchProductsActivity with them as extras.
 */
class OldSearchDialogListener implements DialogInterface.OnClickListener
{
    final AllProductsOld activity;

    private final EditText khabInput;
    private final EditText minPriceInput;
    private final EditText maxPriceInput;
    private final EditText minDepositInput;
    private final EditText maxDepositInput;
    private final EditText minSenInput;
    private final EditText maxSenInput;
    private final android.widget.CheckBox anCheckBox;
    private final CheckBox paCheckBox;

    OldSearchDialogListener(final AllProductsOld activity, final EditText khabInput, final EditText minPriceInput, final EditText maxPriceInput, final EditText minDepositInput, final EditText maxDepositInput, final EditText minSenInput, final EditText maxSenInput, final CheckBox anCheckBox, final CheckBox paCheckBox)
    {
        this.activity = activity;
        this.khabInput = khabInput;
        this.minPriceInput = minPriceInput;
        this.maxPriceInput = maxPriceInput;
        this.minDepositInput = minDepositInput;
        this.maxDepositInput = maxDepositInput;
        this.minSenInput = minSenInput;
        this.maxSenInput = maxSenInput;
        this.anCheckBox = anCheckBox;
        this.paCheckBox = paCheckBox;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        final String lkh = khabInput.getText().toString();
        // Stays null when the spinner has no selection, so "adres1" is then sent as null.
        String ladres1 = null;
        if (activity.spinner.getSelectedItem() != null)
        {
            ladres1 = activity.spinner.getSelectedItem().toString();
        }
        // Text fields are sent exactly as typed. They may be empty but never null, and min <= max
        // is not checked.
        final String lge1 = minPriceInput.getText().toString();
        final String lge2 = maxPriceInput.getText().toString();
        final String lzi1 = minDepositInput.getText().toString();
        final String lzi2 = maxDepositInput.getText().toString();
        final String lse1 = minSenInput.getText().toString();
        final String lse2 = maxSenInput.getText().toString();
        // Each check box sends a fixed label when checked and null otherwise.
        String lan = null;
        String lpa = null;
        if (anCheckBox.isChecked())
        {
            lan = "دارد";
        }
        if (paCheckBox.isChecked())
        {
            lpa = "دارد";
        }

        final Intent intent = new Intent(activity,
                SearchProductsActivity.class);
        // sending search data
        intent.putExtra("adres1", ladres1);
        intent.putExtra("khab", lkh);
        intent.putExtra("ge1", lge1);
        intent.putExtra("ge2", lge2);
        intent.putExtra("zi1", lzi1);
        intent.putExtra("zi2", lzi2);
        intent.putExtra("se1", lse1);
        intent.putExtra("se2", lse2);
        intent.putExtra("an", lan);
        intent.putExtra("pa", lpa);
        // The search and details endpoints travel with the intent, so the result screen is told
        // where to query.
        intent.putExtra("url", "http://mobile.realestate.example/search_old.php");
        intent.putExtra("url_detail",
                "http://mobile.realestate.example/details_old.php");

        // send search data to search result activity
        activity.startActivity(intent);
    }
}
