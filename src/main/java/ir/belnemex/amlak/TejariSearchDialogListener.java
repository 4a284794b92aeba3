/*
 * Reads the search dialog's fields and the screen's spinner when a dialog button is pressed, and
 * starts SearchProductsActivity with them as string extras plus a search and a detail endpoint.
 * The views are captured at construction, so the listener must be built with the same views the
 * dialog shows.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

class TejariSearchDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final AllProductsTejari tejari;
    private final CheckBox anCheckBox;
    private final CheckBox paCheckBox;
    private final EditText priceMinEdit;
    private final EditText priceMaxEdit;
    private final EditText areaMinEdit;
    private final EditText areaMaxEdit;
    private final EditText ageMinEdit;
    private final EditText ageMaxEdit;
    private final EditText khabEdit;

    /**
     * Parameters come in a different order from the fields: khabEdit is second and the two check
     * boxes come last.
     */
    TejariSearchDialogListener(AllProductsTejari tejari, EditText khabEdit, EditText priceMinEdit, EditText priceMaxEdit, EditText areaMinEdit, EditText areaMaxEdit, EditText ageMinEdit, EditText ageMaxEdit, CheckBox anCheckBox, CheckBox paCheckBox)
    {
        this.tejari = tejari;
        this.khabEdit = khabEdit;
        this.priceMinEdit = priceMinEdit;
        this.priceMaxEdit = priceMaxEdit;
        this.areaMinEdit = areaMinEdit;
        this.areaMaxEdit = areaMaxEdit;
        this.ageMinEdit = ageMinEdit;
        this.ageMaxEdit = ageMaxEdit;
        this.anCheckBox = anCheckBox;
        this.paCheckBox = paCheckBox;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        String khab = khabEdit.getText().toString();
        String adres1;
        String priceMin;
        String priceMax;
        String areaMin;
        String areaMax;
        String ageMin;
        String ageMax;
        String anbar;
        String parking;
        Intent intent;
        // With nothing selected, adres1 is sent as a null extra rather than an empty string.
        if (tejari.spinner.getSelectedItem() != null)
        {
            adres1 = tejari.spinner.getSelectedItem().toString();
        } else
        {
            adres1 = null;
        }
        // The range fields are passed as typed, possibly empty; no parsing or min/max ordering is
        // done here.
        priceMin = priceMinEdit.getText().toString();
        priceMax = priceMaxEdit.getText().toString();
        areaMin = areaMinEdit.getText().toString();
        areaMax = areaMaxEdit.getText().toString();
        ageMin = ageMinEdit.getText().toString();
        ageMax = ageMaxEdit.getText().toString();
        // Each check box sends one fixed string when checked and a null extra when not.
        if (anCheckBox.isChecked())
        {
            anbar = "\u062F\u0627\u0631\u062F";
        } else
        {
            anbar = null;
        }
        if (paCheckBox.isChecked())
        {
            parking = "\u062F\u0627\u0631\u062F";
        } else
        {
            parking = null;
        }
        intent = new Intent(tejari, SearchProductsActivity.class);
        intent.putExtra("adres1", adres1);
        intent.putExtra("khab", khab);
        // Keys pair as shown: priceMin and priceMax go to ge1 and ge2, area to zi1 and zi2, age to
        // se1 and se2.
        intent.putExtra("ge1", priceMin);
        intent.putExtra("ge2", priceMax);
        intent.putExtra("zi1", areaMin);
        intent.putExtra("zi2", areaMax);
        intent.putExtra("se1", ageMin);
        intent.putExtra("se2", ageMax);
        intent.putExtra("an", anbar);
        intent.putExtra("pa", parking);
        intent.putExtra("url", "http://api.listings.example/search_tejari.php");
        intent.putExtra("url_detail", "http://api.listings.example/details_tejari.php");
        // The search screen opens over this one, which is not finished.
        tejari.startActivity(intent);
    }
}
